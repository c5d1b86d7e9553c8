package ranking

import properties.Difficulty

/** [candidates] (pool indices, atomic number = index + 1) nearest [atomicNumber] first; HARD keeps the closest, others shuffle a wider ring. */
fun nearestByNumber(atomicNumber: Int, candidates: List<Int>, level: Difficulty): List<Int> {
    val sorted = candidates.sortedBy { Math.abs(it + 1 - atomicNumber) }
    // Below HARD, only the ten nearest are shuffled; with ten or fewer candidates, all are.
    return if (level == Difficulty.HARD) sorted else sorted.take(10).shuffled() + sorted.drop(10)
}
