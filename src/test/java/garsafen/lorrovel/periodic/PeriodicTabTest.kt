package garsafen.lorrovel.periodic

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.fragments.ToolbarFragment
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.ReadElementActivity
import garsafen.lorrovel.ui.main.periodic.PeriodicCellViewNew
import garsafen.lorrovel.ui.main.periodic.PeriodicViewGroupNew
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PeriodicTabTest {

    @Test
    fun periodicTabFiltersByFamilyOpensAnElementAndSendsQrToThePaywall() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ToolbarFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = activity.findViewById<PeriodicViewGroupNew>(R.id.periodicGroup)!!
        assertEquals(118, grid.childCount)

        // Noble gases: neon keeps its colour, iron fades.
        activity.findViewById<TextView>(R.id.familyTitle)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 7, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(6, grid.family)
        assertEquals("Noble gases", activity.findViewById<TextView>(R.id.familyTitle)!!.text.toString())
        assertEquals(PeriodicViewGroupNew.FADED_FILL, (grid.getChildAt(25) as PeriodicCellViewNew).primaryColor)

        grid.getChildAt(25).performClick()
        val element = shadowOf(activity).nextStartedActivity
        assertEquals(ReadElementActivity::class.java.name, element.component!!.className)
        assertEquals(25, element.getIntExtra("elementIndex", -1))

        activity.findViewById<android.view.View>(R.id.qrButton)!!.performClick()
        val paywall = shadowOf(activity).nextStartedActivity
        assertEquals(Paywall::class.java.name, paywall.component!!.className)
        assertEquals("pw_qr", paywall.getStringExtra("activityName"))
    }
}
