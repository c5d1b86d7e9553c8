/*
 * Has the same seven fields, types and defaults as LeagueResponse, so a no-argument instance is
 * all nulls with total 0.
 */
package garsafen.lorrovel.academia.models.league

data class LeagueSummaryResponse(
    val period: String? = null,
    val periodEndsAt: String? = null,
    val computedAt: String? = null,
    val total: Int = 0,
    val top: List<LeagueTopEntry>? = null,
    val me: LeagueMe? = null,
    val guestPreview: LeagueGuestPreview? = null
)
