package garsafen.lorrovel.academy

import androidx.activity.ComponentActivity
import app.randomgame.RandomGameLauncher
import difficulty.DifficultyProfile
import garsafen.lorrovel.academia.ui.game.YesNo.YesNoTestingActivity
import garsafen.lorrovel.clickComposeText
import garsafen.lorrovel.composeTexts
import garsafen.lorrovel.idleUntil
import garsafen.lorrovel.wakeComposeDispatcher
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import properties.Difficulty
import properties.Level2
import properties.QuizType

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class YesNoGameTest {
    /**
     * Waits for a question with the buttons unlocked, then taps whichever button gives the asked
     * outcome. When yes is right, "Yes" answers right and "No" answers wrong.
     */
    private fun answer(game: YesNoTestingActivity, right: Boolean) {
        idleUntil { game.viewModel.uiState.value.currentQuestion != null && !game.viewModel.uiState.value.inputsLocked }
        val yesIsRight = game.viewModel.uiState.value.currentQuestion!!.answerYesIsRight
        clickComposeText(game, if (yesIsRight == right) "Yes" else "No")
    }

    @Test
    fun yesNoScoresRightAnswersCostsLivesForWrongOnesAndEndsWithItsResult() {
        wakeComposeDispatcher()
        val home = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val profile = DifficultyProfile(Difficulty.EASY, "Easy", 3, 60, 2, null, null)
        RandomGameLauncher.start(home, Level2.OVERVIEW_SYMBOL, QuizType.TRUE_FALSE, profile)
        val intent = shadowOf(home).nextStartedActivity
        val game = Robolectric.buildActivity(YesNoTestingActivity::class.java, intent).setup().get()
        idleUntil { game.viewModel.uiState.value.currentQuestion != null }
        // The card's corner shows the atomic number of the element it names.
        val index = game.viewModel.uiState.value.currentQuestion!!.questionElementNumber
        // questionElementNumber counts from zero, so the atomic number on the card is one more.
        assertTrue(composeTexts(game).toString(), composeTexts(game).contains("${index + 1}"))
        // Answers go right, wrong, right, so the last step expects two correct out of three.
        answer(game, right = true)
        assertTrue(composeTexts(game).toString(), composeTexts(game).any { "Correct 1 · Lives 2" in it })
        answer(game, right = false)
        assertTrue(composeTexts(game).toString(), composeTexts(game).any { "Correct 1 · Lives 1" in it })
        answer(game, right = true)
        // The result screen may come a few frames after the last answer, so wait for it before
        // asserting.
        idleUntil { composeTexts(game).contains("Result: 2 of 3") }
        assertTrue(composeTexts(game).toString(), composeTexts(game).contains("Result: 2 of 3"))
    }
}
