/*
 * Builds a quiz result through AcademyAnalytics.createResult for one of three quiz types, passes
 * it to onResult, then clears pendingState and resets the view model. The kind field chooses the
 * type: 0 is true/false, 1 is find-in-grid, and any other value is match pairs. Each branch casts
 * viewModel and uiState to its own types, so kind must agree with what was passed in. Otherwise
 * invoke throws a ClassCastException.
 */
package app.sync

import academy.analytics.AcademyAnalytics
import androidx.lifecycle.ViewModel
import f1.w0
import app.battle.GridUiState
import grid.GridViewModel
import matchpairs.MatchPairsUiState
import app.game.matchpairs.MatchPairsViewModel
import properties.Difficulty
import properties.Level2
import properties.QuizType
import yesno.YesNoUiState
import yesno.YesNoViewModel

class AnswerSubmitter(private val level: Level2, private val difficulty: Difficulty, private val questionCount: Int?,
                      private val firstValue: Int?, private val secondValue: Int?,
                      private val onResult: (Any?) -> Unit, private val viewModel: ViewModel,
                      private val uiState: w0<*>, private val pendingState: w0<Any?>,
                      private val kind: Int) : () -> Unit {
    /**
     * The count falls back to the state's result only when questionCount is null. In that case
     * result!! throws if the state has no result yet.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val yesNoViewModel = viewModel as YesNoViewModel
                // Without an explicit count, the count of the current state's result is used.
                onResult(AcademyAnalytics.createResult(QuizType.TRUE_FALSE, level.name, difficulty.name,
                    questionCount ?: (uiState.value as YesNoUiState).result!!.count, firstValue, secondValue))
                // In every branch, pendingState is cleared after onResult has run and before the
                // view model's reset.
                pendingState.value = null
                yesNoViewModel.reset()
            }
            1 -> {
                val gridViewModel = viewModel as GridViewModel
                onResult(AcademyAnalytics.createResult(QuizType.FIND_IN_GRID, level.name, difficulty.name,
                    questionCount ?: (uiState.value as GridUiState).result!!.count, firstValue, secondValue))
                // This uses the same order as the true/false branch: deliver the result, clear
                // pendingState, then reset.
                pendingState.value = null
                gridViewModel.reset()
            }
            else -> {
                val matchPairsViewModel = viewModel as MatchPairsViewModel
                onResult(AcademyAnalytics.createResult(QuizType.MATCH_PAIRS, level.name, difficulty.name,
                    questionCount ?: (uiState.value as MatchPairsUiState).result!!.count, firstValue, secondValue))
                pendingState.value = null
                matchPairsViewModel.reset()
            }
        }
    }
}
