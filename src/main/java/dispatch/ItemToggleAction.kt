/*
 * Toggles one cell's selection in a match-pairs board. When invoked, it reads the view model's
 * current UI state and does nothing if input is locked or a flip is running. Otherwise it looks up
 * the cell by uid in the left column (types 0) or the right column (any other value), updates the
 * selection, clears both highlights and then calls checkMatch.
 */
package dispatch

import app.game.matchpairs.MatchCell
import app.game.matchpairs.MatchPairsViewModel

class ItemToggleAction(val state: MatchPairsViewModel, val item: MatchCell, val types: Int) : () -> Unit {
    override fun invoke(): Unit = when (types) {
        0 -> {
            item.uid.let { uid ->
                val s = state.uiState.value
                if (!s.inputLocked && !state.flipping) {
                    val cell = s.leftCells.find { it.uid == uid }
                    if (cell != null && !cell.solved) {
                        // Tapping the already selected cell sets the selection back to null, and
                        // tapping another cell replaces it; a solved cell or a uid absent from the
                        // column changes nothing.
                        state.uiState.value = s.copy(selectedLeft = if (s.selectedLeft == uid) null else uid, highlightLeft = null, highlightRight = null)
                        state.checkMatch()
                    }
                }
            }
        }
        else -> {
            item.uid.let { uid ->
                val s = state.uiState.value
                if (!s.inputLocked && !state.flipping) {
                    val cell = s.rightCells.find { it.uid == uid }
                    if (cell != null && !cell.solved) {
                        state.uiState.value = s.copy(selectedRight = if (s.selectedRight == uid) null else uid, highlightLeft = null, highlightRight = null)
                        state.checkMatch()
                    }
                }
            }
        }
    }
}
