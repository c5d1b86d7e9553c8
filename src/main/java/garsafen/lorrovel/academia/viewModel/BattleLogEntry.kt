package garsafen.lorrovel.academia.viewModel

/**
 * One answered question in a battle log
 */
data class BattleLogEntry(
    val elementSymbol: String,
    val questionType: String,
    val timeToAnswerMs: Long,
    val isCorrect: Boolean,
    val userAnswer: String,
    val correctAnswer: String
)
