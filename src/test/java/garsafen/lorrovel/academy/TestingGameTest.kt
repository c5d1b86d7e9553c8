package garsafen.lorrovel.academy

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import academy.AcademyDifficultyStore
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import difficulty.DifficultyProfile
import garsafen.lorrovel.academia.models.difficulty.AcademyDifficulty
import garsafen.lorrovel.academia.models.difficulty.PropertyDifficultyProgress
import garsafen.lorrovel.academia.ui.PropertySetup.PropertySetupActivity
import garsafen.lorrovel.academia.ui.game.Testing.TestingActivity
import garsafen.lorrovel.semanticsNodes
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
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
import properties.PropertyAction

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class TestingGameTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Compose's main-thread dispatcher outlives a test (see AcademyStartTest). */
    private fun wakeComposeDispatcher() {
        val d = AndroidUiDispatcher.CurrentThread[ContinuationInterceptor] as AndroidUiDispatcher
        val c = AndroidUiDispatcher::class.java
        fun field(name: String) = c.getDeclaredField(name).apply { isAccessible = true }
        field("scheduledTrampolineDispatch").setBoolean(d, false)
        field("scheduledFrameDispatch").setBoolean(d, false)
        (field("handler").get(d) as Handler).post(field("dispatchCallback").get(d) as Runnable)
        val choreographer = field("choreographer").get(d) as Choreographer
        Choreographer::class.java.getDeclaredField("mFrameScheduled").apply { isAccessible = true }.setBoolean(choreographer, false)
        choreographer.postFrameCallback { }
    }

    private fun texts(a: Activity) = semanticsNodes(a.window.decorView)
        .flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    private fun click(a: Activity, text: String) = semanticsNodes(a.window.decorView).first { n ->
        n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } &&
            SemanticsActions.OnClick in n.config
    }.config[SemanticsActions.OnClick].action!!.invoke()

    private fun until(what: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (what()) return
            Thread.sleep(20)
        }
    }

    private fun answer(game: TestingActivity, right: Boolean) {
        until { game.vm.uiState.value.current != null && !game.vm.uiState.value.inputsLocked }
        val q = game.vm.uiState.value.current!!
        click(game, if (right) q.answers[q.rightIndex] else q.answers.first { it != q.answers[q.rightIndex] })
    }

    @Test
    fun multipleChoiceScoresRightAnswersCostsLivesForWrongOnesAndEndsWithItsResult() {
        wakeComposeDispatcher()
        val profile = DifficultyProfile(Difficulty.EASY, "Easy", 3, 60, 2, null, null)
        val intent = TestingActivity.createIntent(context, Level2.OVERVIEW_NAME, profile)
        val game = Robolectric.buildActivity(TestingActivity::class.java, intent).setup().get()
        answer(game, right = true)
        assertTrue(texts(game).toString(), texts(game).any { "Correct 1 · Lives 2" in it })
        click(game, "Next")
        answer(game, right = false)
        assertTrue(texts(game).toString(), texts(game).any { "Correct 1 · Lives 1" in it })
        click(game, "Next")
        answer(game, right = true)
        until { texts(game).contains("Result: 2 of 3") }
        assertTrue(texts(game).toString(), texts(game).contains("Result: 2 of 3"))
    }

    @Test
    fun propertyCardOpensSetupWhichStartsTheChosenGameWithTheChosenDifficulty() {
        wakeComposeDispatcher()
        // MEDIUM is open for this property once EASY was won enough
        AcademyDifficultyStore.save(context, AcademyDifficulty(true, null, null,
            mapOf(Level2.OVERVIEW_SYMBOL.name to PropertyDifficultyProgress("MEDIUM"))))
        val home = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        PropertyAction(Level2.OVERVIEW_SYMBOL, home, 2).invoke()
        val setupIntent = shadowOf(home).nextStartedActivity
        val setup = Robolectric.buildActivity(PropertySetupActivity::class.java, setupIntent).setup().get()
        until { texts(setup).contains("Test") }
        click(setup, "Test")
        until { texts(setup).contains("Medium") }
        click(setup, "Medium")
        shadowOf(Looper.getMainLooper()).idle()
        click(setup, "START")
        val game = shadowOf(setup).nextStartedActivity
        assertEquals(TestingActivity::class.java.name, game.component!!.className)
        assertEquals("OVERVIEW_SYMBOL", game.getStringExtra("propertyId_name"))
        assertEquals("MEDIUM", game.getStringExtra("extra_diff"))
    }
}
