/*
 * Renders one grid cell: it picks the cell's text and answer state, disables the cell while inputs
 * are locked, and draws it with drawGridItem for variant 0 or verifyGridItem otherwise.
 */
package grid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.battle.BattleViewModel
import app.battle.GridUiState
import app.viewmodel.AnswerState
import drawing.drawGridItem
import kotlinx.coroutines.CoroutineScope
import quiz2.GridQuestion
import verify.verifyGridItem

class GridCellContent(
    val cells: List<String>,
    val section: GridQuestion,
    val viewModel: BattleViewModel,
    val scope: CoroutineScope,
    val state: State<GridUiState>,
    val variant: Int
) {
    @Composable
    operator fun invoke(
        index:   Int
    ) {
        val cell = cells[index]
        // An index past the end of answerStates falls back to AnswerState.DEFAULT, so a shorter or
        // empty list still renders every cell.
        val st = state.value.answerStates.getOrNull(index) ?: AnswerState.DEFAULT
        val enabled = !state.value.inputsLocked
        // The action is rebuilt only when section, index, viewModel or scope change; variant is
        // not one of the keys.
        val action = remember(section, index, viewModel, scope) {
            cellAction(index, section, viewModel, scope, variant)
        }
        when (variant){
            0->drawGridItem(cell, st, enabled, action)
            else->verifyGridItem(cell, st, enabled, action)
        }
    }


}
