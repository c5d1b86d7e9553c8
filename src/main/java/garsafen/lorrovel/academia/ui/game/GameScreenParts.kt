package garsafen.lorrovel.academia.ui.game

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.game.actions.loadGameResult
import app.game.actions.reportGameResult
import app.viewmodel.CellState
import app.viewmodel.EndReason
import app.viewmodel.TestingResult
import garsafen.lorrovel.R
import properties.Difficulty
import properties.Level2
import properties.QuizType

// The parts the four academy game screens share.

/**
 * A game's page: its title and status line (question, correct, lives, time), then the result, what
 * the server made of it ([sent]) and the way back once there is one, else [content].
 */
@Composable
fun GamePage(
    titleRes: Int,
    question: Int,
    total: Int,
    correct: Int,
    lives: Int,
    timeLeftSec: Int?,
    result: TestingResult?,
    sent: SentResult,
    onClose: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    val white = colorResource(R.color.white)
    Column(
        Modifier.fillMaxSize().background(colorResource(R.color.dark)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(stringResource(titleRes), color = white, fontSize = 22.sp)
        // An untimed game (timeLeftSec null) shows 0 in the status line.
        Text(stringResource(R.string.academy_game_status, question, total, correct, lives, timeLeftSec ?: 0), color = white)
        // Once a result exists, the game content is never drawn again; the result view replaces it
        // for good.
        if (result != null) {
            Text(stringResource(R.string.academy_game_result, result.correct, result.total), color = white, fontSize = 28.sp)
            if (sent.sending) CircularProgressIndicator()
            // Nothing is shown while xpEarned is null; 12 is shown as "+12".
            sent.xpEarned?.let { Text(stringResource(R.string.academy_league_xp_short, "+$it"), color = white) }
            if (sent.queued) Text(stringResource(R.string.academy_offline_subtitle), color = white)
            Button(onClick = onClose) { Text(stringResource(R.string.academy_game_back)) }
        } else {
            content()
        }
    }
}

/** The count before the first question, or an empty line while no question is loaded. */
@Composable
fun Countdown(seconds: Int?) {
    Text((seconds ?: "").toString(), color = colorResource(R.color.white), fontSize = 40.sp)
}

/** An answer cell's background: [defaultRes] until answered, then green when right, red when wrong. */
@Composable
fun answerCellColor(state: CellState, defaultRes: Int): Color = when (state) {
    CellState.DEFAULT -> colorResource(defaultRes)
    CellState.RIGHT -> colorResource(R.color.academy_answer_right)
    CellState.WRONG -> colorResource(R.color.academy_answer_wrong)
}

/** What the server made of a sent result: still sending, the XP it awarded, or queued for later. */
class SentResult {
    /**
     * These are Compose state so GamePage redraws when the send callbacks set them from the
     * effect.
     */
    var sending by mutableStateOf(false)
    var xpEarned by mutableStateOf<Int?>(null)
    var queued by mutableStateOf(false)
}

/**
 * Once the game has ended, its end is logged (academy_quiz_end, via reportGameResult) and its
 * result goes to the server (GameResultSubmitter, via loadGameResult).
 */
@Composable
fun SendGameResult(
    context: Context,
    sessionId: String,
    type: QuizType,
    level: Level2,
    difficulty: Difficulty,
    result: TestingResult?,
    reason: EndReason?,
    lives: Int,
    livesTotal: Int
): SentResult {
    // remember keeps one holder across recompositions, so the callbacks and GamePage share the
    // same instance.
    val sent = remember { SentResult() }
    // Keyed on result only: a recomposition with the same result never sends twice, and a new
    // result sends again.
    LaunchedEffect(result) {
        // reason is not a key. If it is still null when result arrives, nothing is sent until
        // result changes. scorePct below uses integer division with attempted floored at 1: 7 of 9
        // gives 77, and 0 attempted gives 0.
        if (result != null && reason != null) {
            // Every attempted answer that was not correct, e.g. 9 attempted and 7 correct gives 2.
            // The same value also fills the wrong-answers and wrong-taps slots.
            val wrong = result.attempted - result.correct
            // reportGameResult hands its values on by position to logQuizEnd's: the score of
            // result.attempted, then incorrectCount, timeSpentSec, livesLeft, questionsSeen (the
            // session's), questionsAnswered, wrongAnswersCount, wrongTapsCount; it sets sending.
            reportGameResult(
                context, sent.sending, { sent.sending = it }, reason, result, difficulty, level, type, sessionId,
                result.attempted, result.correct, wrong, result.elapsedSec, lives, result.attempted, wrong, wrong
            )
            // loadGameResult hands its values on by position to PendingGameResult's fields:
            // scoreRaw, scorePct, incorrectCount, timeSpentSec, sessionTimeSec, livesLeft,
            // questionsSeen, livesTotal, questionsTotal, questionsAnswered, wrongAnswersCount,
            // wrongTapsCount.
            loadGameResult(
                context, sessionId, type, level, difficulty, reason,
                result.correct, result.correct * 100 / maxOf(result.attempted, 1), wrong, result.elapsedSec,
                null, lives, result.attempted, livesTotal, result.total, result.attempted, wrong, wrong, result,
                { sent.xpEarned = it?.data?.xp?.earned }, { sent.sending = it }, { sent.queued = it }
            )
        }
    }
    // The same remembered instance on every call, so callers read its fields as live state.
    return sent
}
