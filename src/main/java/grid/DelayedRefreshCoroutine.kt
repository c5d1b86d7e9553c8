/*
 * Waits delayMs, then calls nextQuestion on the BattleViewModel only if the round can still
 * advance; the state is read after the delay, not before it.
 */
package grid

import app.battle.BattleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRefreshCoroutine(val delayMs: Long, val viewModel: BattleViewModel) : suspend (CoroutineScope) -> Unit {
    override
    suspend fun invoke(p1: CoroutineScope) {
        delay(delayMs)
        // Advance only while the round is still running
        val value = viewModel.uiState.value
        // A null timeLeftSec counts as 0 and blocks advancing; with currentIndex 4 and totalTarget
        // 5 the last question is showing, so nothing happens.
        val canAdvance = (value.timeLeftSec ?: 0) > 0 &&
                    (value.currentIndex + 1) < value.totalTarget &&
                    value.lives > 0 &&
                    value.endReason == null
        if (canAdvance) {
            viewModel.nextQuestion()
        }
    }
}
