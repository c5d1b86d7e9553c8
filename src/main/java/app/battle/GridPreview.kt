/*
 * GridPreview hides and locks the grid while counting down the given seconds. It then records the
 * game start, picks the first question and starts countdownBattle unless one is already running.
 * countdownBattle saves and publishes the seconds left each tick, ends the game with TIME_UP at
 * zero and stops early once timerRunning is cleared.
 */
package app.battle

import androidx.lifecycle.viewModelScope
import app.viewmodel.EndReason
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun BattleViewModel.GridPreview(gridSec: Int, vm: BattleViewModel, timeLimitSec: Int) {
    val _state = vm._state
    for (sec in gridSec downTo 1) {
        _state.value = _state.value.copy(preCountdownSec = sec, currentQuestion = null, inputsLocked = true)
        delay(1000)
    }
    _state.value = _state.value.copy(preCountdownSec = null)
    vm.savedState["grid.lock"] = false
    vm.startTime = System.currentTimeMillis()
    vm.pickQuestion(first = true)
    if (!vm.timerRunning) {
        vm.timerRunning = true
        vm.timerJob = vm.viewModelScope.launch {
            vm.countdownBattle(timeLimitSec)
        }
    }
}

suspend fun BattleViewModel.countdownBattle(startSeconds: Int) {
    var left = startSeconds
    while (timerRunning && left >= 0) {
        savedState["grid.time"] = left
        _state.value = _state.value.copy(timeLeftSec = left)
        if (left == 0) {
            finish(EndReason.TIME_UP)
            break
        }
        delay(1000)
        left--
    }
    // Clears the flag on a normal exit so startTimer can launch a new countdown.
    timerRunning = false
}
