/*
 * Immutable snapshot of the test screen's progress, lives, timer and answers; the question,
 * pre-countdown, end reason and result default to null.
 */
package app.viewmodel

import app.quiz.TestQuestion

data class TestingUiState(
    val currentIndex: Int,
    val totalTarget: Int,
    val lives: Int,
    val timeLeftSec: Int?,
    val current: TestQuestion? = null,
    val inputsLocked: Boolean,
    val canContinue: Boolean,
    val answerStates: List<CellState>,
    val preCountdownSec: Int? = null,
    val endReason: EndReason? = null,
    val result: TestingResult? = null
)
