/*
 * Holds difficulty settings and per-key PropertyDifficultyProgress entries; every field defaults
 * to null.
 */
package garsafen.lorrovel.academia.models.difficulty

data class AcademyDifficulty(
    val enabled: Boolean? = null,

    val requiredWins: Map<String, Int>? = null,

    val minScorePct: Int? = null,

    val properties: Map<String, PropertyDifficultyProgress>? = null
)
