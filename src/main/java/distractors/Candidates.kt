package distractors

import properties.Difficulty
import kotlin.math.abs

/**
 * The distractor candidates (pool indices, the atomic number less one) in the order they are
 * taken: at random on EASY, nearest the asked atomic number first on the harder levels.
 */
fun candidatesFor(atomicNumber: Int, candidates: List<Int>, difficulty: Difficulty): List<Int> =
    if (difficulty == Difficulty.EASY) candidates.shuffled()
    else candidates.shuffled().sortedBy { abs(it + 1 - atomicNumber) }
