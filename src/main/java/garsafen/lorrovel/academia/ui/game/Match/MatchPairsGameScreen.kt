package garsafen.lorrovel.academia.ui.game.Match

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.game.matchpairs.MatchCell
import app.game.matchpairs.MatchPairsViewModel
import app.game.matchpairs.MatchUiState
import app.viewmodel.EndReason
import garsafen.lorrovel.R
import properties.Difficulty
import properties.Level2
import properties.QuizType
import garsafen.lorrovel.academia.ui.game.GamePage
import garsafen.lorrovel.academia.ui.game.SendGameResult

/**
 * The match-pairs game: header with pairs, lives and time, two columns of tiles to pair, and the
 * result once the game ends, which is then sent to the server.
 */
@Composable
fun MatchPairsGameScreen(
    activity: MatchPairsActivity,
    viewModel: MatchPairsViewModel,
    level: Level2,
    difficulty: Difficulty,
    livesLimit: Int?,
    onClose: () -> Unit
) {
    val state by viewModel.uiStateFlow.collectAsState()
    // Runs on the first composition and again whenever level or difficulty change.
    LaunchedEffect(level, difficulty) { viewModel.restart() }
    // The view model only counts lives and time down; the screen ends the game at 0.
    LaunchedEffect(state.lives, state.timeLeftSec) {
        // The endReason check stops onGameFinished from being called twice. Null lives never end
        // the game, and when lives and time both reach 0, OUT_OF_LIVES wins.
        if (state.endReason == null && (state.lives == 0 || state.timeLeftSec == 0)) {
            viewModel.onGameFinished(if (state.lives == 0) EndReason.OUT_OF_LIVES else EndReason.TIME_UP)
        }
    }
    // Null lives and a null limit are both sent as 0.
    val sent = SendGameResult(
        activity, activity.quizSessionId.value, QuizType.MATCH_PAIRS, level, difficulty, state.result, state.endReason,
        state.lives ?: 0, livesLimit ?: 0
    )
    val solved = state.solvedPairIds.size
    // The question shown is solved + 1, capped at totalPairs: 3 of 5 solved shows 4, and 5 of 5
    // shows 5.
    GamePage(
        R.string.main_random_game_title_match, minOf(solved + 1, state.totalPairs), state.totalPairs,
        solved, state.lives ?: 0, state.timeLeftSec, state.result, sent, onClose
    ) {
        val white = colorResource(R.color.white)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // side is 0 for the left column and 1 for the right; select gets it to tell the
            // columns apart.
            listOf(state.left, state.right).forEachIndexed { side, cells ->
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (cell in cells) {
                        // A solved tile ignores taps, so a pair cannot be chosen again.
                        Box(
                            Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(8.dp))
                                .background(matchItemColor(cell, state, state.paletteColors))
                                .clickable(enabled = !cell.solved) { viewModel.select(cell, side) },
                            contentAlignment = Alignment.Center
                        ) {
                            // Long texts are cut to two lines so every tile keeps its 48 dp
                            // height.
                            Text(cell.text, color = white, fontSize = 16.sp, maxLines = 2)
                        }
                    }
                }
            }
        }
    }
}

/**
 * colors must hold an entry for every stored pair index, and at least one entry once any item is
 * solved.
 */
@Composable
fun matchItemColor(item: MatchCell, state: MatchUiState, colors: List<Color>): Color {
    // An error highlight wins over matched, and matched wins over selected. A matched item
    // without a stored colour index uses the first colour.
    if (state.wrongLeftUid != item.uid && state.wrongRightUid != item.uid) {
        if (item.solved) {
            // Keyed by pairId, so both tiles of a pair take the same colour.
            val index: Int? = state.pairColorIndex[item.pairId]
            return colors[index ?: 0]
        }
        return if (state.selectedLeftUid != item.uid && state.selectedRightUid != item.uid) {
            // Neither the left nor the right selection is this item.
            colorResource(R.color.other_fragment2_dark_item)
        } else {
            colorResource(R.color.about_app_category_social)
        }
    }
    // a wrongly matched item is shown in red
    return colorResource(R.color.academy_answer_wrong)
}
