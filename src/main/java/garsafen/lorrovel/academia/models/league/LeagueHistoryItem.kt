/*
 * Groups period, tier, rank, XP, games and total; every field has a default, so no arguments are
 * needed.
 */
package garsafen.lorrovel.academia.models.league

data class LeagueHistoryItem(
    val period: String? = null,
    val rank: Int = 0,
    val tier: String? = null,
    val leagueXP: Int = 0,
    val games: Int = 0,
    val total: Int = 0,
    val closedAt: String? = null
)
