/*
 * Pairs a nullable tier and period with a rank that defaults to zero.
 */
package garsafen.lorrovel.academia.models.league

data class LeagueMedal(
    val tier: String? = null,
    val period: String? = null,
    val rank: Int = 0
)
