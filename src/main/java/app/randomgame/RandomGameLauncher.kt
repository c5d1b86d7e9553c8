package app.randomgame

import academy.analytics.AcademyAnalytics
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.util.AppUtils
import garsafen.lorrovel.R
import garsafen.lorrovel.academia.ui.game.FindGrid.FindGridTestingActivity
import garsafen.lorrovel.academia.ui.game.Match.MatchPairsActivity
import garsafen.lorrovel.academia.ui.game.Testing.TestingActivity
import garsafen.lorrovel.academia.ui.game.YesNo.YesNoTestingActivity
import properties.Difficulty
import quiz.QuizTopic
import properties.QuizType
import quizdata.profilesFor

object RandomGameLauncher {
    /**
     * Only these four topics are tried when a random game is picked.
     */
    val overviewFields = setOf(
        QuizTopic.OVERVIEW_NAME,
        QuizTopic.OVERVIEW_ATOMIC_MASS,
        QuizTopic.OVERVIEW_ATOMIC_NUMBER,
        QuizTopic.OVERVIEW_SYMBOL
    )

    @Composable
    fun buildRandomGames(context: Context): List<MainRandomGameModel> {
        val randomGameTest = MainRandomGameModel(
            title = stringResource(R.string.main_random_game_title_test),
            subtitle = stringResource(R.string.main_random_game_subtitle_test),
            figure = R.drawable.other_fig1,
            color = colorResource(R.color.about_app_category_about),
            icon = R.drawable.ic_academy_test,
            action = remember(context) { { startRandomGame(context, QuizType.TESTING) } }
        )

        val randomGameFindInTable = MainRandomGameModel(
            title = stringResource(R.string.main_random_game_title_find_in_table),
            subtitle = stringResource(R.string.main_random_game_subtitle_find_in_table),
            figure = R.drawable.other_fig0,
            color = colorResource(R.color.about_app_category_social),
            icon = R.drawable.ic_academy_grid,
            action = remember(context) { { startRandomGame(context, QuizType.FIND_IN_TABLE) } }
        )

        val randomGameYesNo = MainRandomGameModel(
            title = stringResource(R.string.main_random_game_title_yesno),
            subtitle = stringResource(R.string.main_random_game_subtitle_yesno),
            figure = R.drawable.other_fig3,
            color = colorResource(R.color.about_app_social_facebook),
            icon = R.drawable.ic_academy_yes_no,
            action = remember(context) { { startRandomGame(context, QuizType.YES_NO) } }
        )

        val randomGameMatch = MainRandomGameModel(
            title = stringResource(R.string.main_random_game_title_match),
            subtitle = stringResource(R.string.main_random_game_subtitle_match),
            figure = R.drawable.other_fig5,
            color = colorResource(R.color.about_app_category_translator),
            icon = R.drawable.ic_academy_match,
            action = remember(context) { { startRandomGame(context, QuizType.MATCH) } }
        )

        // Cards appear in this order: test, find in table, yes/no, match.
        return listOf(randomGameTest, randomGameFindInTable, randomGameYesNo, randomGameMatch)
    }

    fun startRandomGame(context: Context, type: QuizType) {
        // Topics are tried in random order, and the first one that has an EASY profile for this
        // quiz type wins.
        val field = overviewFields.shuffled().firstNotNullOfOrNull { field ->
            if (profilesFor(context, type, field).any { it.level == Difficulty.EASY }) field else null
        } ?: run {
            // When no topic offers an EASY profile, a short uppercase notice is shown and no game
            // starts.
            Toast.makeText(
                context,
                context.getString(R.string.list_property_develop).uppercase(),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Добываем профиль EASY для выбранного типа
        val profileList = profilesFor(context, type, field)
        // This first call cannot throw, because the topic was only chosen after an EASY profile
        // was found for it.
        val profile = profileList.first { it.level == Difficulty.EASY }

        // The launch is logged with the chosen topic and every profile setting before the activity
        // opens.
        AcademyAnalytics.logSetupStartClicked(
            field = field.name,
            quizType = type,
            difficulty = profile.level.name,
            questionCount = profile.totalQuestions,
            timerSec = profile.sessionTimeSec,
            hearts = profile.lives,
            columns = profile.gridCols,
            rows = profile.gridRows
        )

        // Match uses a shared intent helper, while the other types build their intent through the
        // activity itself.
        when (type) {
            QuizType.TESTING -> {
                context.startActivity(TestingActivity.createIntent(context, field, profile))
            }
            QuizType.YES_NO -> {
                context.startActivity(YesNoTestingActivity.createIntent(context, field, profile))
            }
            QuizType.FIND_IN_TABLE -> {
                context.startActivity(FindGridTestingActivity.createIntent(context, field, profile))
            }
            QuizType.MATCH -> {
                context.startActivity(AppUtils.createMatchPairsIntent(context, field, profile))
            }
        }
    }
}
