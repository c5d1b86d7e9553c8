/*
 * Records a user's league finishes, best rank with its period, and periods played (zero by
 * default).
 */
package garsafen.lorrovel.academia.models.user

data class UserLeague(
    val finishes: LeagueFinishes? = null,
    val bestRank: Int? = null,
    val bestRankPeriod: String? = null,
    val periodsPlayed: Int = 0
)
