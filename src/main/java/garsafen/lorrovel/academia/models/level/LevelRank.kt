/*
 * Describes one rank: its position, level span, XP range, rank cost and optional per-level costs,
 * with every field defaulting to zero or null.
 */
package garsafen.lorrovel.academia.models.level

data class LevelRank(
    val id: String? = null,
    val index: Int = 0,
    val firstLevel: Int = 0,
    val lastLevel: Int = 0,
    val startXP: Int = 0,
    val endXP: Int = 0,
    val rankCost: Int = 0,
    val levelCosts: List<Int>? = null
)
