package academy

import properties.Difficulty

/**
 * What a locked difficulty shows: the level to win at ([requiredTarget]) to open [lockReached],
 * wins so far ([streak]) of [goal], and whether the level before it is still locked ([enabledLock]).
 */
data class PropertyLock(
    val requiredTarget: Difficulty,
    val lockReached: Difficulty,
    val streak: Int,
    val goal: Int,
    val minScore: Int,
    val enabledLock: Boolean
)
