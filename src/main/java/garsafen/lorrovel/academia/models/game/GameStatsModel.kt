/*
 * Holds win, time-up and lives-lost counts, each paired with an integer percentage.
 */
package garsafen.lorrovel.academia.models.game

data class GameStatsModel(
    val wins: Int,
    val winsPct: Int,
    val timeUps: Int,
    val timeUpsPct: Int,
    val livesLost: Int,
    val livesLostPct: Int,
)
