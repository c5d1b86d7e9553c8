/*
 * Waits for the given delay, then calls nextOrFinish on the yes/no view model only if inputs are
 * locked and none of the final-round conditions hold.
 */
package app.sync

import kotlinx.coroutines.delay
import yesno.YesNoUiState
import yesno.YesNoViewModel

class HintCheckCoroutine(
    private val delayMillis: Long,
    private val viewModel: YesNoViewModel
) {
    suspend fun run() {
        delay(delayMillis)

        // The state is read after the delay, so changes made while waiting decide the outcome.
        val state: YesNoUiState = viewModel.uiState.value

        // Moves on only while the round is still running.
        val isLastRound = (state.timeLeftSec ?: 0) <= 0 ||
                state.currentIndex + 1 >= state.totalTarget ||
                state.lives <= 0 ||
                state.endReason != null

        if (state.inputsLocked && !isLastRound) {
            viewModel.nextOrFinish()
        }
    }
}
