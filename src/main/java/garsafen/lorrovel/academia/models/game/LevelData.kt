/*
 * Player rank position: rank identity, sub-level number and progress within that rank.
 */
package garsafen.lorrovel.academia.models.game

data class LevelData(
    val rankId: String,
    val rankName: String,
    val subLevel: Int,
    val progressInRank: Int
)
