package app.viewmodel

import garsafen.lorrovel.academia.viewModel.BattleLogEntry

/**
 * Summary of a finished test; one log entry per answered question.
 */
data class TestingResult(
    val attempted: Int,
    val correct: Int,
    val total: Int,
    val elapsedSec: Int,
    val battleLog: List<BattleLogEntry>
)
