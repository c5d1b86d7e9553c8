/*
 * Holds rank, XP and games, plus a nullable LeagueTopEntry list and a nullable XP-to-next value.
 */
package garsafen.lorrovel.academia.models.league

data class LeagueMe(
    val rank: Int = 0,
    val leagueXP: Int = 0,
    val games: Int = 0,
    val neighbors: List<LeagueTopEntry>? = null,
    val xpToNext: Int? = null
)
