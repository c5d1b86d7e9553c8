/*
 * Fills a lazy grid with one item per cell of the section. A single GridCellContent, built once
 * per call, renders every item. ListItemGetter supplies the item keys, with an argument chosen by
 * variant.
 */
package grid

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import app.battle.BattleViewModel
import app.battle.GridUiState
import app.game.history.ListItemGetter
import kotlinx.coroutines.CoroutineScope
import quiz2.GridQuestion

class LazyGridItems(
    val section: GridQuestion,
    val viewModel: BattleViewModel,
    val scope: CoroutineScope,
    val state: State<GridUiState>,
    val variant: Int
) : (LazyGridScope) -> Unit {
    override fun invoke(p1: LazyGridScope) {
        val cells = section.cells
        val content = GridCellContent(cells, section, viewModel, scope, state, variant)
        p1.items(
            cells.size,
            ListItemGetter(if (variant == 0) 12 else 13, cells),
            itemContent = { index -> content(index) })
    }
}
