/*
 * Builds the four random-game cards and starts the chosen game. Each card's action calls
 * startRandomGame with its quiz type. startRandomGame picks a random overview property that has an
 * EASY difficulty profile for that type, or shows a short toast and stops if no property has one.
 * start then logs the setup to analytics and opens the activity that matches the quiz type,
 * passing it the property and the profile.
 */
package app.randomgame

import academy.analytics.AcademyAnalytics
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import garsafen.lorrovel.R
import difficulty.DifficultyProfile
import garsafen.lorrovel.academia.ui.game.FindGrid.FindGridTestingActivity
import garsafen.lorrovel.academia.ui.game.Match.MatchPairsActivity
import garsafen.lorrovel.academia.ui.game.Testing.TestingActivity
import garsafen.lorrovel.academia.ui.game.YesNo.YesNoTestingActivity
import properties.Difficulty
import properties.Level2
import properties.QuizType
import profileloader.loadDifficultyProfiles

object RandomGameLauncher {
    /**
     * These are the candidate properties for a random game; startRandomGame tries them in a
     * shuffled order.
     */
    val overviewFields = setOf(
        Level2.OVERVIEW_NAME,
        Level2.OVERVIEW_ATOMIC_MASS,
        Level2.OVERVIEW_ATOMIC_NUMBER,
        Level2.OVERVIEW_SYMBOL
    )

    /**
     * This must be Composable because stringResource, colorResource and remember need the
     * composition; the cards come back in the order test, find-in-table, yes/no, match.
     */
    @Composable
    fun buildRandomGames(context: Context): List<MainRandomGameModel> {
        // remember(context) keeps the same action lambda across recompositions until the context
        // changes; the other three cards follow the same pattern.
        val randomGameTest = MainRandomGameModel(
            title = stringResource(R.string.main_random_game_title_test),
            subtitle = stringResource(R.string.main_random_game_subtitle_test),
            figure = R.drawable.other_fig1,
            color = colorResource(R.color.about_app_category_about),
            icon = R.drawable.ic_academy_test,
            action = remember(context) { { startRandomGame(context, QuizType.TEST) } }
        )

        val randomGameFindInTable = MainRandomGameModel(
            title = stringResource(R.string.main_random_game_title_find_in_table),
            subtitle = stringResource(R.string.main_random_game_subtitle_find_in_table),
            figure = R.drawable.other_fig0,
            color = colorResource(R.color.about_app_category_social),
            icon = R.drawable.ic_academy_grid,
            action = remember(context) { { startRandomGame(context, QuizType.FIND_IN_GRID) } }
        )

        val randomGameYesNo = MainRandomGameModel(
            title = stringResource(R.string.main_random_game_title_yesno),
            subtitle = stringResource(R.string.main_random_game_subtitle_yesno),
            figure = R.drawable.other_fig3,
            color = colorResource(R.color.about_app_social_facebook),
            icon = R.drawable.ic_academy_yes_no,
            action = remember(context) { { startRandomGame(context, QuizType.TRUE_FALSE) } }
        )

        val randomGameMatch = MainRandomGameModel(
            title = stringResource(R.string.main_random_game_title_match),
            subtitle = stringResource(R.string.main_random_game_subtitle_match),
            figure = R.drawable.other_fig5,
            color = colorResource(R.color.about_app_category_translator),
            icon = R.drawable.ic_academy_match,
            action = remember(context) { { startRandomGame(context, QuizType.MATCH_PAIRS) } }
        )

        return listOf(randomGameTest, randomGameFindInTable, randomGameYesNo, randomGameMatch)
    }

    fun startRandomGame(context: Context, type: QuizType) {
        // Shuffling makes the pick random, and firstNotNullOfOrNull stops at the first property
        // whose profiles for this quiz type include EASY; for example, if only OVERVIEW_SYMBOL has
        // one, it is chosen whatever the shuffle order.
        val field = overviewFields.shuffled().firstNotNullOfOrNull { field ->
            if (loadDifficultyProfiles(context, type, field).any { it.id == Difficulty.EASY }) field else null
        } ?: run {
            Toast.makeText(
                context,
                context.getString(R.string.list_property_develop).uppercase(),
                Toast.LENGTH_SHORT
            ).show()
            // Because run is inline, this return leaves startRandomGame itself, so no game starts.
            return
        }

        // Добываем профиль EASY для выбранного типа
        val profileList = loadDifficultyProfiles(context, type, field)
        // Profiles are loaded again for the chosen property, and first throws
        // NoSuchElementException if this load has no EASY entry, so it depends on giving the same
        // result as the check above.
        val profile = profileList.first { it.id == Difficulty.EASY }
        start(context, field, type, profile)
    }

    fun start(context: Context, field: Level2, type: QuizType, profile: DifficultyProfile) {
        // Analytics is logged before the activity starts, with the property's enum name, the
        // difficulty name, and the profile's question count, time, lives and grid sizes.
        AcademyAnalytics.logSetupStartClicked(
            propertyId = field.name,
            quizType = type,
            difficulty = profile.id.name,
            questionsTotal = profile.totalQuestions,
            timeTotalSec = profile.sessionTimeSec,
            livesTotal = profile.lives,
            gridCols = profile.gridCols,
            gridRows = profile.gridRows
        )

        // Each quiz type opens its own activity, with the same property and profile in the intent.
        when (type) {
            QuizType.TEST -> {
                context.startActivity(TestingActivity.createIntent(context, field, profile))
            }
            QuizType.TRUE_FALSE -> {
                context.startActivity(YesNoTestingActivity.createIntent(context, field, profile))
            }
            QuizType.FIND_IN_GRID -> {
                context.startActivity(FindGridTestingActivity.createIntent(context, field, profile))
            }
            QuizType.MATCH_PAIRS -> {
                context.startActivity(MatchPairsActivity.createIntent(context, field, profile))
            }
        }
    }
}
