/*
 * Per-second countdowns for the match-pairs and quiz view models. Each tick saves the seconds left
 * and refreshes the UI state, and zero ends the game with TIME_UP. Each loop stops early once its
 * flag is cleared, and it clears that flag on exit.
 */
package app.battle

import app.game.matchpairs.MatchPairsViewModel
import app.viewmodel.EndReason
import app.viewmodel.QuizViewModel
import kotlinx.coroutines.delay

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
