package garsafen.lorrovel.academia.ui.history.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.game.history.HistoryComposables
import garsafen.lorrovel.R
import garsafen.lorrovel.academia.models.game.HistoryGameItem

// Plain stand-in for the game page of academy/ui/AcademyComposables (drawHistoryItem and
// drawBattleLogEntry), which stays out of the build with the academy's property catalogue: the
// game's history row, then one row per answered question.
@Composable
fun GameDetailsScreen(gameItem: HistoryGameItem) {
    val white = colorResource(R.color.white)
    LazyColumn(Modifier.fillMaxSize().background(colorResource(R.color.dark))) {
        item {
            // The row is shown without a click action.
            HistoryComposables.Primary.showHistoryItem(gameItem) {}
            Text("${gameItem.propertyId} · ${gameItem.difficulty} · ${gameItem.createdAt}", Modifier.padding(16.dp), color = white)
        }
        // A null battle log gives no rows, only the header.
        itemsIndexed(gameItem.battleLog.orEmpty()) { index, entry ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                // Example: the third entry, a wrong answer taking 1250 ms, reads "3. symbol:
                // answer ✗ correct · 1.25 s". Dividing by 1000.0 keeps the fraction of a second.
                Text(
                    "${index + 1}. ${entry.elementSymbol}: ${entry.userAnswer}" +
                        (if (entry.isCorrect) " ✓" else " ✗ ${entry.correctAnswer}") + " · ${entry.timeToAnswerMs / 1000.0} s",
                    color = colorResource(if (entry.isCorrect) R.color.academy_stats_win else R.color.academy_stats_loss),
                )
            }
        }
    }
}
