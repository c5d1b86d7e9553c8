package app.battle

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts gridSec down to 1 with inputs locked and no question shown, then clears the
 * pre-countdown, unlocks, stamps the start time and shows the first question. With gridSec of 0
 * the loop body never runs.
 */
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
    // The timerRunning guard keeps a second countdown from starting when one is already running.
    if (!vm.timerRunning) {
        vm.timerRunning = true
        vm.timerJob = vm.viewModelScope.launch {
            vm.countdownBattle(timeLimitSec)
        }
    }
}
