/*
 * Gson target for a history reply: aggregate stats plus the game list read from the history key.
 */
package garsafen.lorrovel.academia.models.game

import com.google.gson.annotations.SerializedName

data class HistoryResponse(
    val success: Boolean,
    val stats: HistoryStats,
    @SerializedName("history") val results: List<HistoryGameItem>
)
