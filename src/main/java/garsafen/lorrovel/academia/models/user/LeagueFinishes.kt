/*
 * Counts a user's gold, silver and bronze league finishes and their top-10 and top-50 placements,
 * each starting at zero.
 */
package garsafen.lorrovel.academia.models.user

data class LeagueFinishes(
    val gold: Int = 0,
    val silver: Int = 0,
    val bronze: Int = 0,
    val top10: Int = 0,
    val top50: Int = 0
)
