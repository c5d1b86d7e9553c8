/*
 * Records level and rank changes; both rank names default to null when omitted.
 */
package garsafen.lorrovel.academia.models.game

data class EventData(
    val leveledUp: Boolean,
    val rankChanged: Boolean,
    val oldRank: String? = null,
    val newRank: String? = null,
    val oldSub: Int,
    val newSub: Int,
)
