/*
 * Holds one league standings result: period and timing strings, a total count, top entries, the
 * caller's entry and a guest preview.
 */
package garsafen.lorrovel.academia.models.league

data class LeagueResponse(
    val period: String? = null,
    val periodEndsAt: String? = null,
    val computedAt: String? = null,
    val total: Int = 0,
    val top: List<LeagueTopEntry>? = null,
    val me: LeagueMe? = null,
    val guestPreview: LeagueGuestPreview? = null
)
