/*
 * Pairs a propertyId with one PropertyDifficultyProgress, repeating AcademyDifficulty's
 * requiredWins and minScorePct fields; all fields default to null.
 */
package garsafen.lorrovel.academia.models.difficulty

data class DifficultySessionResult(
    val enabled: Boolean? = null,

    val propertyId: String? = null,

    val difficulty: String? = null,

    val counted: Boolean? = null,

    val requiredWins: Map<String, Int>? = null,

    val minScorePct: Int? = null,

    val progress: PropertyDifficultyProgress? = null,

    val unlockedNow: String? = null
)
