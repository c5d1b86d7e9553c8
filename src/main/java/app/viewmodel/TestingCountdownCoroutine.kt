/*
 * Runs a pre-question countdown for a QuizViewModel as a coroutine body. Each second it shows the
 * remaining seconds with no question and inputs locked. It then clears the countdown, unlocks
 * inputs through the repo, loads the question at questionIndex, records its start time and starts
 * the timer once. Only variant 0 does anything.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.battle.CountdownTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TestingCountdownCoroutine(
    val totalSeconds: Int,
    val viewModel: ViewModel,
    val timeLimitSec: Int?,
    val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        when (variant) {
            0 -> {
                val viewModel = viewModel as QuizViewModel
                // Count down and hide the question while counting
                for (sec in totalSeconds downTo 1) {
                    viewModel._state.value = (viewModel._state.value.copy(
                        preCountdownSec = sec,
                        currentQuestion = null,
                        inputsLocked = true
                    ))
                    // With totalSeconds 3 the state shows 3, 2, 1 one second apart; a value of 0
                    // or less skips straight to loading.
                    delay(1000)
                }
                viewModel._state.value = (viewModel._state.value.copy(preCountdownSec = null))
                viewModel.repo.set("testing.inputsLocked", false)
                viewModel.loadNextQuestion(viewModel.questionIndex)
                viewModel.questionStartedAt = System.currentTimeMillis()
                viewModel.setTimerRunning(true)
                // timeLimitSec must be non-null by this point or the !! throws.
                val limit = timeLimitSec!!
                if (!viewModel.timerStarted) {
                    viewModel.timerStarted = true
                    viewModel.timerJob = viewModel.viewModelScope.launch(block = CountdownTimer(limit, viewModel, 2))
                }
            }
        }
    }
}
