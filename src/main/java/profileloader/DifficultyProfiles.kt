package profileloader

import android.content.Context
import difficulty.DifficultyProfile
import garsafen.lorrovel.R
import properties.Difficulty
import properties.Level2
import properties.QuizType

/** The difficulty levels offered for a game type on a property; only the grid game has a grid size. */
fun loadDifficultyProfiles(context: Context, type: QuizType, scope: Level2): List<DifficultyProfile> {
    val grid = type == QuizType.FIND_IN_GRID
    // Always three profiles, EASY to HARD; only the grid game gets the two equal grid values 3, 4
    // and 5, and every other game gets nulls there.
    return listOf(
        DifficultyProfile(Difficulty.EASY, context.getString(R.string.difficult_level_easy), 10, null, 3,
            if (grid) 3 else null, if (grid) 3 else null),
        DifficultyProfile(Difficulty.MEDIUM, context.getString(R.string.difficult_level_medium), 15, 120, 2,
            if (grid) 4 else null, if (grid) 4 else null),
        DifficultyProfile(Difficulty.HARD, context.getString(R.string.difficult_level_hard), 20, 90, 1,
            if (grid) 5 else null, if (grid) 5 else null)
    )
}
