package garsafen.lorrovel.academy

import androidx.activity.ComponentActivity
import app.randomgame.RandomGameLauncher
import difficulty.DifficultyProfile
import garsafen.lorrovel.academia.ui.game.Match.MatchPairsActivity
import garsafen.lorrovel.clickComposeText
import garsafen.lorrovel.composeTexts
import garsafen.lorrovel.idleUntil
import garsafen.lorrovel.wakeComposeDispatcher
import org.junit.Assert.assertEquals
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
class MatchPairsGameTest {

    private fun pair(game: MatchPairsActivity, right: Boolean) {
        // wrongLeftUid null means the mark of a previous wrong pair has cleared and the board
        // takes clicks again.
        idleUntil { game.viewModel.uiStateFlow.value.let { it.left.isNotEmpty() && it.wrongLeftUid == null } }
        // The state is read once, so both clicks use the same board even though the first click
        // changes it.
        val s = game.viewModel.uiStateFlow.value
        val left = s.left.first { !it.solved }
        clickComposeText(game, left.text)
        // For right=false, any unsolved item of another pair. first throws if none is left.
        clickComposeText(game, s.right.first { !it.solved && (it.pairId == left.pairId) == right }.text)
    }

    @Test
    fun rightPairScoresWrongPairCostsALifeAndTheGameEndsWithItsResult() {
        wakeComposeDispatcher()
        val home = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val profile = DifficultyProfile(Difficulty.EASY, "Easy", 3, 60, 2, null, null)
        RandomGameLauncher.start(home, Level2.OVERVIEW_SYMBOL, QuizType.MATCH_PAIRS, profile)
        val intent = shadowOf(home).nextStartedActivity
        // MATCH_PAIRS must open the pairs activity, not another game.
        assertEquals(MatchPairsActivity::class.java.name, intent.component!!.className)
        val game = Robolectric.buildActivity(MatchPairsActivity::class.java, intent).setup().get()
        pair(game, right = true)
        assertTrue(composeTexts(game).toString(), composeTexts(game).any { "Correct 1 · Lives 2" in it })
        pair(game, right = false)
        assertTrue(composeTexts(game).toString(), composeTexts(game).any { "Correct 1 · Lives 1" in it })
        // This wrong pair takes the last life, so the game ends at 1 of 3 with one pair never
        // tried.
        pair(game, right = false)
        idleUntil { composeTexts(game).contains("Result: 1 of 3") }
        assertTrue(composeTexts(game).toString(), composeTexts(game).contains("Result: 1 of 3"))
    }
}
