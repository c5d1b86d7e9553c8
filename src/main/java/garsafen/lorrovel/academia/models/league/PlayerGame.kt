/*
 * Records one played game; every field is nullable and defaults to null, so an absent score or
 * count stays distinct from zero.
 */
package garsafen.lorrovel.academia.models.league

data class PlayerGame(
    val id: String? = null,
    val gameMode: String? = null,
    val propertyId: String? = null,
    val result: String? = null,
    val scorePct: Double? = null,
    val correctCount: Int? = null,
    val questionsTotal: Int? = null,
    val xp_total: Double? = null,
    val createdAt: String? = null
)
