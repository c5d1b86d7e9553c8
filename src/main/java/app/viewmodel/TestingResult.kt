package app.viewmodel

/**
 * Summary of a finished test; the Boolean in each log entry may be null.
 */
data class TestingResult(
    val answered: Int,
    val correct: Int,
    val total: Int,
    val elapsedSec: Int,
    val battleLog: List<Triple<String, String, Boolean?>>
)
