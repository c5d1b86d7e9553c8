// Kept out of the build with tutorial/GuideController.kt, app/guide/GuideDialog.kt and GuideStepAction.kt
// (staged until garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall is built): move to src/test/java/tutorial/ then.
package tutorial

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.guide.GuideDialog
import app.guide.GuideStep
import app.guide.GuideStepAction
import garsafen.lorrovel.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuideTourTest {

    @Test
    fun closingEachStepMovesTheTourToTheNext() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val controller = GuideController(activity)
        controller.tourStore.prefs.edit().putBoolean("tour_eligible", true).apply()
        // Not the pending step: nothing is shown.
        controller.showStep(GuideStep.STEP_3_SEARCH, activity.supportFragmentManager, activity.lifecycle, 0L)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("guide_tour_3"))

        for (step in listOf(GuideStep.STEP_1_TABLE, GuideStep.STEP_2_ELEMENT)) {
            assertEquals(step, controller.tourStore.nextPendingStep())
            controller.showStep(step, activity.supportFragmentManager, activity.lifecycle, 0L)
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager.findFragmentByTag("guide_tour_" + step.id) as GuideDialog
            // The dialog's first child is the Compose root; its semantics tree is read to find and
            // press Close.
            val root = (dialog.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
            // true gives the merged tree, in which a button's text sits on the clickable node.
            val nodes = root.semanticsOwner.getAllSemanticsNodes(true)
            // Nodes with no text default to an empty list, so first() fails only if no node reads
            // Close.
            val close = nodes.first { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "Close" } }
            // Invokes the Close button's click action directly, without a touch event.
            close.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("completed", controller.tourStore.prefs.getString("guide_step_" + step.id + "_state", null))
        }
        // Two steps done: step 3 is now pending, though it was refused at first.
        assertEquals(GuideStep.STEP_3_SEARCH, controller.tourStore.nextPendingStep())

        // The last step done: a free user is shown the paywall pw_guide.
        listOf(GuideStep.STEP_3_SEARCH, GuideStep.STEP_4_LIST, GuideStep.STEP_5_TABLES).forEach { controller.tourStore.markStep(it, "completed") }
        GuideStepAction(controller, GuideStep.STEP_6_OTHER, 1).invoke()
        val paywall = shadowOf(activity).nextStartedActivity
        assertEquals("garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall", paywall.component!!.className)
        assertEquals("pw_guide", paywall.getStringExtra("activityName"))
    }
}
