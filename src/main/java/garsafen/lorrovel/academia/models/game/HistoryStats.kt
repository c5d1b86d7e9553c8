/*
 * Aggregate outcome counts, each paired with an integer percentage field.
 */
package garsafen.lorrovel.academia.models.game

data class HistoryStats(
    val wins: Int,
    val winsPct: Int,
    val timeUps: Int,
    val timeUpsPct: Int,
    val livesLost: Int,
    val livesLostPct: Int
)
