/*
 * Holds one past game from the history reply, read by Gson; the JSON key _id fills id.
 */
package garsafen.lorrovel.academia.models.game

import com.google.gson.annotations.SerializedName
import garsafen.lorrovel.academia.viewModel.BattleLogEntry

data class HistoryGameItem(
    @SerializedName("_id") val id: String,
    val quizSessionId: String,
    val gameMode: String,
    val propertyId: String,
    val difficulty: String,
    val result: String,
    val scorePct: Int,
    val xp_total: Int,
    val createdAt: String,
    val battleLog: List<BattleLogEntry> = emptyList()
)
