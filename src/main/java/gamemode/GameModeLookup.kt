package gamemode

import garsafen.lorrovel.R
import properties.QuizType

/** The game mode of a history item, read from its key, and the title shown for it. */
object GameModeLookup {
    fun modeFromKey(key: String?): QuizType? = QuizType.entries.firstOrNull { it.name.equals(key, ignoreCase = true) }

    fun titleRes(mode: QuizType?): Int = when (mode) {
        QuizType.TEST -> R.string.game_mode_test
        QuizType.TRUE_FALSE -> R.string.game_mode_true_false
        QuizType.FIND_IN_GRID -> R.string.game_mode_find_in_grid
        QuizType.MATCH_PAIRS -> R.string.game_mode_match_pairs
        null -> R.string.game_mode_other
    }
}
