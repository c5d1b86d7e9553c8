/*
 * Holds a level ladder's level and rank counts, its top-level XP bounds and an optional rank list,
 * with every field defaulting to zero or null.
 */
package garsafen.lorrovel.academia.models.level

data class LevelLadder(
    val maxLevel: Int = 0,
    val ranksCount: Int = 0,
    val subLevelsPerRank: Int = 0,
    val maxRankId: String? = null,
    val maxLevelStartXP: Int = 0,
    val maxXP: Int = 0,
    val ranks: List<LevelRank>? = null
)
