package academystate

import academy.PropertyState
import garsafen.lorrovel.academia.models.difficulty.PropertyDifficultyProgress
import properties.Difficulty

/** The lock state of one property from the stored academy difficulty (missing values read as none). */
fun buildPropertyState(
    enabled: Boolean,
    requiredWins: Map<String, Int>?,
    minScorePct: Int?,
    progress: PropertyDifficultyProgress?
): PropertyState = PropertyState(
    enabled = enabled,
    maxUnlocked = progress?.maxUnlocked?.let { Difficulty.valueOf(it) } ?: Difficulty.EASY,
    easyWins = progress?.easyWins ?: 0,
    mediumWins = progress?.mediumWins ?: 0,
    requiredMedium = requiredWins?.get(Difficulty.MEDIUM.name) ?: 0,
    requiredHard = requiredWins?.get(Difficulty.HARD.name) ?: 0,
    minScorePct = minScorePct ?: 0
)
