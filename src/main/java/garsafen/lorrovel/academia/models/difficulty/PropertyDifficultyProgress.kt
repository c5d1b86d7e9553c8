/*
 * Holds easy, medium and hard win counts plus maxUnlocked, all null by default.
 */
package garsafen.lorrovel.academia.models.difficulty

data class PropertyDifficultyProgress(
    val maxUnlocked: String? = null,

    val easyWins: Int? = null,

    val mediumWins: Int? = null,

    val hardWins: Int? = null
)
