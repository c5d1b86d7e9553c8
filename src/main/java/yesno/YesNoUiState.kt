/*
 * Immutable snapshot of a yes/no round for the UI: progress, lives, timers, the current question,
 * both answer cells' states and the end outcome.
 */
package yesno

import app.viewmodel.CellState
import app.viewmodel.EndReason
import app.viewmodel.TestingResult
import quiz.YesNoQuestion

data class YesNoUiState(
    val currentIndex: Int,
    val totalTarget: Int,
    val lives: Int,
    val timeLeftSec: Int?,
    val currentQuestion: YesNoQuestion?,
    val inputsLocked: Boolean,
    val answerStates: List<CellState>,
    val preCountdownSec: Int?,
    val endReason: EndReason?,
    val result: TestingResult?
)
