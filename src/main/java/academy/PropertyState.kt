package academy

import properties.Difficulty

/**
 * Pure model for a single property's locking logic.
 *
 * It takes raw config values, determines availability per difficulty,
 * and optionally builds a [PropertyLock] describing what to display when locked.
 */
data class PropertyState(
    val enabled: Boolean,
    val maxUnlocked: Difficulty,
    val easyWins: Int,
    val mediumWins: Int,
    val requiredMedium: Int,
    val requiredHard: Int,
    val minScorePct: Int
)
{
    fun isAvailable(d: Difficulty): Boolean = when (d) {
        // MEDIUM opens once anything above EASY is unlocked, and HARD opens only at HARD. Both
        // need enabled.
        Difficulty.MEDIUM -> enabled && maxUnlocked != Difficulty.EASY
        Difficulty.HARD -> enabled && maxUnlocked == Difficulty.HARD
        // EASY and the level before it are always available
        else -> true
    }

    /**
     * Build a lock descriptor for the given difficulty.
     * Returns null if the difficulty is available (no lock).
     * Pure computation — no localization, no Color resolution.
     */
    fun lockFor(d: Difficulty): PropertyLock? {
        // Returns null for every available level, so EASY and lower never produce a lock.
        if (isAvailable(d)) return null
        return when (d) {
            Difficulty.MEDIUM -> PropertyLock(
                requiredTarget = Difficulty.EASY,
                lockReached = Difficulty.MEDIUM,
                streak = easyWins.coerceAtMost(requiredMedium),
                goal = requiredMedium,
                minScore = minScorePct,
                enabledLock = false
            )
            Difficulty.HARD -> PropertyLock(
                requiredTarget = Difficulty.MEDIUM,
                lockReached = Difficulty.HARD,
                streak = mediumWins.coerceAtMost(requiredHard),
                goal = requiredHard,
                minScore = minScorePct,
                enabledLock = !isAvailable(Difficulty.MEDIUM)
            )
            else -> null
        }
    }
}
