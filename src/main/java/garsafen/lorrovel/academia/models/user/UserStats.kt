/*
 * Counts a user's games, wins, time-ups and lives lost.
 */
package garsafen.lorrovel.academia.models.user

data class UserStats(
    val totalGames: Int,
    val wins: Int,
    val timeUps: Int,
    val livesLost: Int
)
