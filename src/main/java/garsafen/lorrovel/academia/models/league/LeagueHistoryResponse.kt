/*
 * Holds a list of LeagueHistoryItem with a limit and before and nextBefore strings; items may be
 * null.
 */
package garsafen.lorrovel.academia.models.league

data class LeagueHistoryResponse(
    val limit: Int = 0,
    val before: String? = null,
    val items: List<LeagueHistoryItem>? = null,
    val nextBefore: String? = null
)
