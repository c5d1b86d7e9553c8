package grid

import academy.analytics.AcademyAnalytics
import properties.Difficulty
import properties.Level2
import properties.QuizType

/**
 * Starts a new analytics quiz session with the captured settings and gives its id; modeOrdinal 0
 * is a find-in-grid game, any other value a match-pairs game.
 */
class SessionIdFactory(
    val prop: Level2,
    val diff: Difficulty,
    val total: Int,
    val timeSec: Int?,
    val lives: Int?,
    val modeOrdinal: Int
) : () -> String {
    /**
     * Each call starts a fresh session through startQuiz. The property and difficulty are sent by
     * enum name, so renaming a constant changes the logged value.
     */
    override fun invoke(): String = AcademyAnalytics.startQuiz(
        if (modeOrdinal == 0) QuizType.FIND_IN_GRID else QuizType.MATCH_PAIRS,
        prop.name, diff.name, total, timeSec, lives
    )
}
