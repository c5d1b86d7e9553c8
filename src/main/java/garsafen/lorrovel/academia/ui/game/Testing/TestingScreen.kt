package garsafen.lorrovel.academia.ui.game.Testing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.viewmodel.CellState
import app.viewmodel.EndReason
import garsafen.lorrovel.R
import properties.Difficulty
import properties.Level2
import properties.QuizType
import garsafen.lorrovel.academia.ui.game.GamePage
import garsafen.lorrovel.academia.ui.game.Countdown
import garsafen.lorrovel.academia.ui.game.answerCellColor
import garsafen.lorrovel.academia.ui.game.SendGameResult

/**
 * The multiple-choice game: header with question, score, lives and time, the prompt, four answer
 * cells, and the result once the game ends, which is then sent to the server.
 */
@Composable
fun TestingScreen(
    activity: TestingActivity,
    level: Level2,
    difficulty: Difficulty,
    timeLimit: Int?,
    totalLives: Int?,
    questionsTotal: Int?
) {
    val vm = activity.vm
    val state by vm.uiState.collectAsState()
    // Restarts on the first composition and again when level or difficulty change.
    LaunchedEffect(level, difficulty) { vm.restart() }
    // The session timer stops at 0 without ending the game; the screen ends it.
    LaunchedEffect(state.timeLeftSec) {
        // Only time-up is ended here; the endReason check keeps endGame from running twice.
        if (state.timeLeftSec == 0 && state.endReason == null) vm.endGame(EndReason.TIME_UP)
    }
    // With no totalLives given, the current lives stand in as the total.
    val sent = SendGameResult(
        activity, activity.currentSessionId, QuizType.TEST, level, difficulty, state.result, state.endReason,
        state.lives, totalLives ?: state.lives
    )
    // The shown question is at least 1, so an index of -1 before the first question still shows 1.
    // The score comes from vm.correctCount, not from state.
    GamePage(
        R.string.main_random_game_title_test, maxOf(state.currentIndex + 1, 1), state.totalTarget,
        vm.correctCount, state.lives, state.timeLeftSec, state.result, sent, { activity.finish() }
    ) {
        val countdown = state.preCountdownSec
        val question = state.current
        // During the countdown, or before a question is loaded, only the count is drawn; the early
        // return skips the answers.
        if (countdown != null || question == null) {
            Countdown(countdown)
            return@GamePage
        }
        val white = colorResource(R.color.white)
        Text(question.prompt, color = white, fontSize = 40.sp, modifier = Modifier.align(Alignment.CenterHorizontally))
        // answerStates is read by answer position; a position without an entry is drawn as
        // unanswered.
        question.answers.forEachIndexed { index, answer ->
            val cell = answerCellColor(state.answerStates.getOrNull(index) ?: CellState.DEFAULT, R.color.other_fragment2_dark_item)
            Box(
                Modifier.fillMaxWidth().height(68.dp).clip(RoundedCornerShape(10.dp)).background(cell)
                    .border(1.dp, colorResource(R.color.other_fragment2_divider), RoundedCornerShape(10.dp))
                    .clickable(enabled = !state.inputsLocked) { vm.submitAnswer(index) }
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(answer, color = white, fontSize = 20.sp)
            }
        }
        // Moving on is manual here: the Next button appears only while canContinue holds.
        if (state.canContinue) {
            Button(onClick = { vm.tryAdvance() }) { Text(stringResource(R.string.academy_game_next)) }
        }
    }
}
