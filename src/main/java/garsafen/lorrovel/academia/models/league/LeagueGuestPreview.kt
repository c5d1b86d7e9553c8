/*
 * Carries a rank, league XP and a nullable XP-to-next value, defaulting to zero or null.
 */
package garsafen.lorrovel.academia.models.league

data class LeagueGuestPreview(
    val rank: Int = 0,
    val leagueXP: Int = 0,
    val xpToNext: Int? = null
)
