/*
 * Holds a player's game statistics, with counters defaulting to zero and win rate, mode and start
 * to null.
 */
package garsafen.lorrovel.academia.models.league

data class PlayerStats(
    val gamesTotal: Int = 0,
    val winsTotal: Int = 0,
    val winRate: Double? = null,
    val favoriteMode: String? = null,
    val since: String? = null,
    val timeUps: Int = 0,
    val livesLost: Int = 0,
)
