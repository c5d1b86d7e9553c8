package garsafen.lorrovel.periodic

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.fragments.ToolbarFragment
import app.tables.ElementDataTables
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.ReadElementActivity
import garsafen.lorrovel.ui.main.periodic.PeriodicCellViewNew
import garsafen.lorrovel.ui.main.periodic.PeriodicViewGroupNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PeriodicTabTest {

    /**
     * The tab is hosted in a bare FragmentActivity. commitNow attaches the fragment, and the idle
     * runs whatever it posts.
     */
    private fun openTab(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ToolbarFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Opens the property dialog and clicks its row at position. */
    private fun pickProperty(activity: FragmentActivity, position: Int): AlertDialog {
        activity.findViewById<View>(R.id.legendIcon)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // findList takes the first RecyclerView in depth-first order. The !! throws if the dialog
        // has none.
        val list = findList(dialog.window!!.decorView)!!
        // Rows past the visible ones have no view holder until scrolled to and laid out, so the
        // scroll comes before the lookup.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * The search is depth-first. Children are checked left to right, and the first match found
     * wins.
     */
    private fun findList(v: View): RecyclerView? =
        v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }

    @Test
    fun aPropertyShowsItsValuesInTheCellsAndNamesItInTheLegend() {
        val activity = openTab()
        val grid = activity.findViewById<PeriodicViewGroupNew>(R.id.periodicGroup)!!
        // A free property closes the dialog and renames the legend. Row 2 is atomic mass.
        val dialog = pickProperty(activity, 2)
        assertFalse(dialog.isShowing)
        assertEquals("Atomic mass", grid.legendCell.name)
        // Each cell's name is replaced by the element's value from the table. Iron gets
        // atomicMasses[25].
        assertEquals(ElementDataTables.atomicMasses[25], (grid.getChildAt(25) as PeriodicCellViewNew).name)

        // Valences are written in Roman numerals; iron shows "II,III".
        pickProperty(activity, 9)
        assertEquals("II,III", (grid.getChildAt(25) as PeriodicCellViewNew).name)
        // Choosing a free property starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aProPropertyOpensThePaywallForAFreeUser() {
        val activity = openTab()
        val grid = activity.findViewById<PeriodicViewGroupNew>(R.id.periodicGroup)!!
        // Row 12 is a pro property. For a free user it opens the paywall tagged "pw_react", leaves
        // the dialog open and leaves the cells unchanged, so iron still reads "Iron".
        val dialog = pickProperty(activity, 12)
        val paywall = shadowOf(activity).nextStartedActivity
        assertEquals(Paywall::class.java.name, paywall.component!!.className)
        assertEquals("pw_react", paywall.getStringExtra("activityName"))
        assertTrue(dialog.isShowing)
        assertEquals("Iron", (grid.getChildAt(25) as PeriodicCellViewNew).name)
    }

    @Test
    fun periodicTabFiltersByFamilyOpensAnElementAndSendsQrToThePaywall() {
        val activity = openTab()
        val grid = activity.findViewById<PeriodicViewGroupNew>(R.id.periodicGroup)!!
        // 118 elements and the legend cell.
        assertEquals(119, grid.childCount)

        // Noble gases: neon keeps its colour, iron fades.
        activity.findViewById<TextView>(R.id.familyTitle)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // List position 7 sets family 6, so list positions run one ahead of family values.
        dialog.listView.performItemClick(null, 7, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(6, grid.family)
        assertEquals("Noble gases", activity.findViewById<TextView>(R.id.familyTitle)!!.text.toString())
        assertEquals(PeriodicViewGroupNew.FADED_FILL, (grid.getChildAt(25) as PeriodicCellViewNew).primaryColor)

        // Taps still open elements while a filter is on, including faded ones.
        grid.getChildAt(25).performClick()
        val element = shadowOf(activity).nextStartedActivity
        assertEquals(ReadElementActivity::class.java.name, element.component!!.className)
        assertEquals(25, element.getIntExtra("elementIndex", -1))

        // A free user's QR button opens the paywall tagged "pw_qr" rather than the scanner.
        activity.findViewById<android.view.View>(R.id.qrButton)!!.performClick()
        val paywall = shadowOf(activity).nextStartedActivity
        assertEquals(Paywall::class.java.name, paywall.component!!.className)
        assertEquals("pw_qr", paywall.getStringExtra("activityName"))
    }

    @Test
    fun eachFamilyDotTakesTheColourOfItsFamilyOnTheTable() {
        // The family's dot (circle_catN, the same colours the compare table, the isotope list and
        // the PDF card use) and its colour on the table agree: the alkali metals are blue in both.
        val activity = openTab()
        // Families whose ptColors is 0 have no table colour and are skipped. The family names are
        // the failure message, so a mismatch says which family broke.
        for (family in ToolbarFragment.buildCategoryItems(activity).filter { it.ptColors != 0 }) {
            assertEquals(family.names, family.ptColors, (activity.getDrawable(family.circles) as GradientDrawable).color!!.defaultColor)
        }
    }
}
