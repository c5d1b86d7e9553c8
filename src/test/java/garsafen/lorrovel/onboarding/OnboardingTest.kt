package garsafen.lorrovel.onboarding

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import app.guide.GuideDialog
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

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private fun click(a: Onboarding_Anketa, text: String) {
        semanticsNodes(a.window.decorView).first { n ->
            SemanticsActions.OnClick in n.config &&
                n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text }
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Config(qualifiers = "w400dp-h1200dp")
    @Test
    fun firstStartGoesThroughTheQuestionnaireThenTheTour() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val onboarding = shadowOf(first).nextStartedActivity
        assertEquals(Onboarding_Anketa::class.java.name, onboarding.component!!.className)

        val a = Robolectric.buildActivity(Onboarding_Anketa::class.java, onboarding).setup().get()
        click(a, "Start")
        listOf("University student", "Every week", "Exams", "A friend told me").forEach { click(a, it) }
        click(a, "ALL SET")
        assertTrue(a.isFinishing)
        val prefs = a.getSharedPreferences("app_prefs", 0)
        assertEquals("level_student", prefs.getString("chemistry_level", null))
        assertEquals("chastota_week", prefs.getString("study_frequency", null))
        assertEquals("purpose_exams", prefs.getString("study_purpose", null))

        // Back on the launcher the tour opens on the periodic table.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().let { main ->
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            assertNull(shadowOf(main).nextStartedActivity)
            assertTrue(main.supportFragmentManager.findFragmentByTag("guide_tour_1") is GuideDialog)
        }
    }
}
