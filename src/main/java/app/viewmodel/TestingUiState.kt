package app.viewmodel

import app.quiz.TestQuestion

/**
 * Nullable countdown, end reason and result mark that phase as inactive.
 */
data class TestingUiState(
    val currentIndex: Int,
    val totalTarget: Int,
    val lives: Int,
    val timeLeftSec: Int?,
    val currentQuestion: TestQuestion?,
    val inputsLocked: Boolean,
    val canContinue: Boolean,
    val answerStates: List<AnswerState>,
    val preCountdownSec: Int?,
    val endReason: EndReason?,
    val result: TestingResult?
)
