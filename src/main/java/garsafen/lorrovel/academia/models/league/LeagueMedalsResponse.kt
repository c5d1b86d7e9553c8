/*
 * Wraps a nullable list of LeagueMedal, whose null default is distinct from an empty list.
 */
package garsafen.lorrovel.academia.models.league

data class LeagueMedalsResponse(
    val medals: List<LeagueMedal>? = null
)
