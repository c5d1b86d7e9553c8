package garsafen.lorrovel.onboarding

import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import app.fragments.SearchListFragment
import app.fragments.ToolbarFragment
import app.guide.GuideDialog
import garsafen.lorrovel.R
import garsafen.lorrovel.semanticsNodes
import garsafen.lorrovel.ui.main.MainActivity
import garsafen.lorrovel.ui.onboardingScreen.Onboarding_Anketa
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private fun click(a: Onboarding_Anketa, text: String) {
        semanticsNodes(a.window.decorView).first { n ->
            SemanticsActions.OnClick in n.config &&
                n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text }
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The tall screen gives every answer of the questionnaire a laid-out, clickable node.
     */
    @Config(qualifiers = "w400dp-h1200dp")
    @Test
    fun firstStartGoesThroughTheQuestionnaireThenTheTour() {
        // With empty preferences, the first start opens the questionnaire.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val onboarding = shadowOf(first).nextStartedActivity
        assertEquals(Onboarding_Anketa::class.java.name, onboarding.component!!.className)

        val a = Robolectric.buildActivity(Onboarding_Anketa::class.java, onboarding).setup().get()
        click(a, "Start")
        // One answer is given per question, in the questions' order.
        listOf("University student", "Every week", "Exams", "A friend told me").forEach { click(a, it) }
        click(a, "ALL SET")
        assertTrue(a.isFinishing)
        val prefs = a.getSharedPreferences("app_prefs", 0)
        // The preferences store answer keys, not the labels clicked.
        assertEquals("level_student", prefs.getString("chemistry_level", null))
        assertEquals("chastota_week", prefs.getString("study_frequency", null))
        assertEquals("purpose_exams", prefs.getString("study_purpose", null))

        // A second start: no onboarding, the tour opens on the periodic table, and closing its
        // first step brings the second.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(shadowOf(main).nextStartedActivity)
        for (step in 1..2) {
            // Each tour step appears after a delay, so the clock is advanced 3 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val table = main.supportFragmentManager.findFragmentById(R.id.fl_content) as ToolbarFragment
            // Step 1 is hosted by the activity and step 2 by the table fragment's child manager.
            val manager = if (step == 1) main.supportFragmentManager else table.childFragmentManager
            val dialog = manager.findFragmentByTag("guide_tour_$step") as GuideDialog
            semanticsNodes(dialog.requireView()).first { n ->
                n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "Close" }
            }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // The tour moves on to the search tab for its third step.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fl_content) is SearchListFragment)
    }

    @Test
    fun launcherStoppedUnderTheOnboardingSurvivesItsRefresh() {
        // The first start opens the onboarding on top of the launcher.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(Onboarding_Anketa::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        shadowOf(Looper.getMainLooper()).idle()
        // Pausing, saving state and stopping mirror the launcher going behind the onboarding.
        controller.pause().saveInstanceState(Bundle()).stop()
        // Delayed work runs while the launcher is stopped. It must leave the table fragment in
        // place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        controller.start().resume()
        assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.fl_content) is ToolbarFragment)
    }
}
