package app.battle

import app.game.matchpairs.MatchPairsViewModel
import app.viewmodel.EndReason
import app.viewmodel.QuizViewModel
import kotlinx.coroutines.delay

suspend fun BattleViewModel.countdownBattle(startSeconds: Int) {
    var left = startSeconds
    // Ticks once per second from startSeconds down to 0, saving each value so a restored state
    // resumes from it. Clearing timerRunning from outside stops the loop after the current delay.
    // At 0 the game ends with TIME_UP.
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
    // Runs on normal exit and on TIME_UP, so timerRunning is false whenever no countdown is
    // active.
    timerRunning = false
}

/**
 * Same tick and stop rule as countdownBattle, keyed on answering and the match.time entry.
 */
suspend fun MatchPairsViewModel.countdownMatchPairs(startSeconds: Int) {
    var left = startSeconds
    while (answering && left >= 0) {
        savedState["match.time"] = left
        _uiState.value = _uiState.value.copy(timeLeftSec = left)
        if (left == 0) {
            finishWith(EndReason.TIME_UP)
            break
        }
        delay(1000)
        left--
    }
    answering = false
}

/**
 * Same tick and stop rule, keyed on hintPending; each tick refreshes the whole state through
 * updateState rather than a time field.
 */
suspend fun QuizViewModel.countdownQuiz(startSeconds: Int) {
    var left = startSeconds
    while (hintPending && left >= 0) {
        savedState["testing.time"] = left
        updateState((currentQuestion))
        if (left == 0) {
            endGame(EndReason.TIME_UP)
            break
        }
        delay(1000)
        left--
    }
    hintPending = false
}
