/*
 * Holds the XP components and two numeric factors behind a game result.
 */
package garsafen.lorrovel.academia.models.game

data class BreakdownData(
    val baseXP: Int,
    val efficiencyXP: Int,
    val timeXP: Int,
    val livesXP: Int,
    val diffMultiplier: Number,
    val propertyWeight: Number,
)
