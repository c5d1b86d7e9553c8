package garsafen.lorrovel.academia.ui.game.FindGrid

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.battle.BattleViewModel
import app.viewmodel.CellState
import garsafen.lorrovel.R
import grid.DelayedRefreshCoroutine
import kotlinx.coroutines.launch
import properties.Difficulty
import properties.Level2
import properties.QuizType
import garsafen.lorrovel.academia.ui.game.GamePage
import garsafen.lorrovel.academia.ui.game.Countdown
import garsafen.lorrovel.academia.ui.game.answerCellColor
import garsafen.lorrovel.academia.ui.game.SendGameResult

/**
 * The find-in-grid game: status line, the element asked for, the grid of cells, and the result
 * once the game ends, which is then sent to the server.
 */
@Composable
fun TestingGameScreen(
    viewModel: BattleViewModel,
    level: Level2,
    difficulty: Difficulty,
    livesLimit: Int?,
    sessionId: String,
    onClose: () -> Unit
) {
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    LaunchedEffect(level, difficulty) { viewModel.restart() }
    val sent = SendGameResult(
        context, sessionId, QuizType.FIND_IN_GRID, level, difficulty, state.result, state.endReason,
        state.lives, livesLimit ?: state.lives
    )
    GamePage(
        R.string.main_random_game_title_find_in_table, state.currentIndex + 1, state.totalTarget,
        viewModel.correctCount, state.lives, state.timeLeftSec, state.result, sent, onClose
    ) {
        val countdown = state.preCountdownSec
        val question = state.currentQuestion
        if (countdown != null || question == null) {
            Countdown(countdown)
            return@GamePage
        }
        val white = colorResource(R.color.white)
        Text(question.prompt, color = white, fontSize = 40.sp, modifier = Modifier.align(Alignment.CenterHorizontally))
        question.cells.indices.chunked(maxOf(state.gridCols, 1)).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEach { index ->
                    Box(Modifier.weight(1f)) {
                        drawGridItem(
                            question.cells[index], state.answerStates.getOrNull(index) ?: CellState.DEFAULT,
                            !state.inputsLocked
                        ) {
                            viewModel.answer(index)
                            // The next element is asked after a short look at the marked cells.
                            scope.launch(block = DelayedRefreshCoroutine(700L, viewModel))
                        }
                    }
                }
            }
        }
    }
}

/** One grid cell: its text on a background that shows whether it was answered right or wrong. */
@Composable
fun drawGridItem(text: String, state: CellState, enabled: Boolean, onClick: () -> Unit) {
    val background by animateColorAsState(answerCellColor(state, R.color.other_fragment2_dark_item), label = "grid-bg")
    val shape = RoundedCornerShape(10.dp)
    Box(
        Modifier.height(58.dp).clip(shape).background(background)
            .border(1.dp, colorResource(R.color.other_fragment2_divider), shape)
            .clickable(enabled = enabled, onClick = onClick).padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text, Modifier.fillMaxWidth(), color = colorResource(R.color.white), fontSize = 16.sp,
            textAlign = TextAlign.Center, maxLines = 1)
    }
}
