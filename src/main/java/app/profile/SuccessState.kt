/*
 * UI state holding history statistics and the list of game items to display.
 */
package app.profile

import garsafen.lorrovel.academia.models.game.HistoryGameItem
import garsafen.lorrovel.academia.models.game.HistoryStats

data class SuccessState(val stats: HistoryStats, val items: List<HistoryGameItem>) : UiState() {
    override fun toString(): String = "Success(stats=$stats, items=$items)"
}
