package garsafen.lorrovel.academia.ui.game.YesNo

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sync.ElementScreens
import app.sync.HintCheckCoroutine
import app.sync.SuspendingAction
import app.viewmodel.CellState
import garsafen.lorrovel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import properties.Difficulty
import properties.Level2
import properties.QuizType
import garsafen.lorrovel.academia.ui.game.GamePage
import garsafen.lorrovel.academia.ui.game.Countdown
import garsafen.lorrovel.academia.ui.game.answerCellColor
import garsafen.lorrovel.academia.ui.game.SendGameResult

/**
 * The yes/no game: header with question, score, lives and time, an element with a shown value,
 * Yes and No cells, and the result once the game ends, which is then sent to the server. After an
 * answer the next question follows by itself.
 */
@Composable
fun YesNoTestingScreen(
    activity: YesNoTestingActivity,
    level: Level2,
    difficulty: Difficulty,
    timeLimit: Int?,
    totalLives: Int?,
    questionsTotal: Int?
) {
    val vm = activity.viewModel
    val state by vm.uiState.collectAsState()
    // Tied to this composition, so leaving the screen cancels any pending move to the next
    // question.
    val scope = rememberCoroutineScope()
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(level, difficulty, block = SuspendingAction(vm, null, 0) as suspend CoroutineScope.() -> Unit)
    // With no totalLives given, the current lives stand in as the total.
    val sent = SendGameResult(
        activity, activity.sessionId.value, QuizType.TRUE_FALSE, level, difficulty, state.result, state.endReason,
        state.lives, totalLives ?: state.lives
    )
    // The shown question is at least 1 even before the first index is set.
    GamePage(
        R.string.main_random_game_title_yesno, maxOf(state.currentIndex + 1, 1), state.totalTarget,
        vm.correctCount, state.lives, state.timeLeftSec, state.result, sent, { activity.finish() }
    ) {
        val countdown = state.preCountdownSec
        val question = state.currentQuestion
        // While counting down, or with no question yet, only the count is drawn.
        if (countdown != null || question == null) {
            Countdown(countdown)
            return@GamePage
        }
        val white = colorResource(R.color.white)
        // The question card of the asked property: the element with the shown value.
        Box(Modifier.align(Alignment.CenterHorizontally)) {
            // Each listed level has its own card; every other level uses ElementNameCard.
            when (level) {
                Level2.OVERVIEW_ATOMIC_MASS -> ElementScreens.ElementSymbolCard(state)
                Level2.OVERVIEW_NAME -> ElementScreens.PropertyCard(state)
                Level2.OVERVIEW_ATOMIC_NUMBER -> ElementScreens.ElementDetailCard(state)
                else -> ElementScreens.ElementNameCard(state)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Yes is position 0 and No is position 1, which is how answerStates is indexed.
            listOf(R.string.yes_no_btn_yes to true, R.string.yes_no_btn_no to false).forEachIndexed { index, (label, yes) ->
                val cell = answerCellColor(state.answerStates.getOrNull(index) ?: CellState.DEFAULT, R.color.other_fragment2_dark_item)
                Box(
                    Modifier.weight(1f).height(68.dp).clip(RoundedCornerShape(10.dp)).background(cell)
                        .border(1.dp, colorResource(R.color.other_fragment2_divider), RoundedCornerShape(10.dp))
                        .clickable(enabled = !state.inputsLocked) {
                            // A right answer moves on after 100 ms, a wrong one stays marked for 600 ms.
                            val delay = if (question.answerYesIsRight == yes) 100L else 600L
                            // The delay was taken from the question captured at composition,
                            // before answer changes the state.
                            vm.answer(yes)
                            // One coroutine is started per tap; inputsLocked is what keeps a
                            // second tap out.
                            scope.launch { HintCheckCoroutine(delay, vm).run() }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(stringResource(label), color = white, fontSize = 20.sp)
                }
            }
        }
    }
}
