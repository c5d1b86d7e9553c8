package garsafen.lorrovel.academy

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.battle.BattleViewModel
import app.randomgame.RandomGameLauncher
import difficulty.DifficultyProfile
import garsafen.lorrovel.academia.ui.game.FindGrid.FindGridTestingActivity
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
class FindGridGameTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun answer(game: FindGridTestingActivity, vm: BattleViewModel, right: Boolean) {
        // A click while inputs are locked would be ignored, so this waits for an open question.
        idleUntil { vm.uiState.value.currentQuestion != null && !vm.uiState.value.inputsLocked }
        val q = vm.uiState.value.currentQuestion!!
        val rightText = q.cells[q.rightIndex]
        // Clicks by text: the wrong answer is the first cell whose text differs from the right
        // one, and first throws if every cell shows the same text.
        clickComposeText(game, if (right) rightText else q.cells.first { it != rightText })
    }

    @Test
    fun findInGridScoresTheRightCellCostsALifeForAWrongOneAndEndsWithItsResult() {
        wakeComposeDispatcher()
        val home = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // With this profile the game starts at two lives and ends after three answers, as the
        // asserts below expect.
        val profile = DifficultyProfile(Difficulty.EASY, "Easy", 3, 60, 2, 2, 2)
        RandomGameLauncher.start(home, Level2.OVERVIEW_NAME, QuizType.FIND_IN_GRID, profile)
        val intent = shadowOf(home).nextStartedActivity
        val game = Robolectric.buildActivity(FindGridTestingActivity::class.java, intent).setup().get()
        // ViewModelProvider(game) returns the activity's own view model, the one its screen reads.
        val vm = ViewModelProvider(game)[BattleViewModel::class.java]
        answer(game, vm, right = true)
        assertTrue(composeTexts(game).toString(), composeTexts(game).any { "Correct 1 · Lives 2" in it })
        answer(game, vm, right = false)
        assertTrue(composeTexts(game).toString(), composeTexts(game).any { "Correct 1 · Lives 1" in it })
        answer(game, vm, right = true)
        // The result screen appears only after the last answer has been processed on the looper.
        idleUntil { composeTexts(game).contains("Result: 2 of 3") }
        assertTrue(composeTexts(game).toString(), composeTexts(game).contains("Result: 2 of 3"))
    }
}
