/*
 * Describes one ranked player row with identity, ava, anonymity flag, league XP, games, rank and
 * sub-level; numbers default to 0.
 */
package garsafen.lorrovel.academia.models.league

data class LeagueTopEntry(
    val userId: String? = null,
    val displayName: String? = null,
    val ava: String? = null,
    val isAnonymous: Boolean = false,
    val leagueXP: Int = 0,
    val games: Int = 0,
    val rank: Int = 0,
    val rankId: String?  = null,
    val subLevel: Int = 0
)
