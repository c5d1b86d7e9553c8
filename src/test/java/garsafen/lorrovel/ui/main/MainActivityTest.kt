package garsafen.lorrovel.ui.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import app.fragments.ElementListFragment
import app.fragments.SearchListFragment
import app.fragments.TablesFragment
import app.fragments.ToolbarFragment
import app.ui.tabs.OtherTabFragment
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.main.nav.NavigationBarView
import garsafen.lorrovel.ui.main.periodic.PeriodicViewGroupNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import garsafen.lorrovel.ui.ReadElementActivity
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import ui.ElementSpinnerAdapter

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherShowsTheTableOpensAnElementAndKeepsTheChosenTab() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Started from the launcher Intent, so the package must declare a launcher entry; the !!
        // fails if it has none.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val activity = controller.get()

        val bar = activity.findViewById<NavigationBarView>(R.id.nav_view)!!
        val titles = (0 until bar.childCount).map { bar.getChildAt(it).contentDescription.toString() }
        // The bar's children follow this order, and the child indices clicked below rely on it.
        assertEquals(listOf("Table", "Search", "List", "Tables", "Other"), titles)
        // Commits the pending fragment transaction so fl_content holds the table.
        shadowOf(Looper.getMainLooper()).idle()
        val table = activity.supportFragmentManager.findFragmentById(R.id.fl_content) as ToolbarFragment
        val grid = table.requireView().findViewById<PeriodicViewGroupNew>(R.id.periodicGroup)!!
        grid.getChildAt(25).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ReadElementActivity::class.java.name, opened.component!!.className)
        // Grid child 25 opens the element with index 25.
        assertEquals(25, opened.getIntExtra("elementIndex", -1))

        bar.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_content) is SearchListFragment)
        bar.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_content) is ElementListFragment)
        bar.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_content) is TablesFragment)

        bar.getChildAt(4).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Child 4 is tab 5 in getTabState: the tab numbers are not the child indices.
        assertEquals(5, activity.getTabState().currentTab)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_content) is OtherTabFragment)

        // Recreation must restore both the tab number and the fragment shown.
        controller.recreate()
        assertEquals(5, controller.get().getTabState().currentTab)
        assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.fl_content) is OtherTabFragment)
    }

    @Test
    fun unpaidProStateReachesTheLauncher() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs posted callbacks so proStatus is read after any queued result, not before it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, activity.proStatus)
    }

    @Test
    fun listTabKeepsTheChosenPropertyAfterAnotherTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = activity.findViewById<NavigationBarView>(R.id.nav_view)!!
        fun tab(i: Int): View {
            bar.getChildAt(i).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.findFragmentById(R.id.fl_content)!!.requireView()
        }
        val spinner = tab(2).findViewById<AppCompatSpinner>(R.id.spinnerFilter)!!
        // The position is looked up by item index 9, not assumed, since spinner positions need not
        // match item indices.
        val density = (spinner.adapter as ElementSpinnerAdapter).items.indexOfFirst { it.index == 9 }
        spinner.setSelection(density)
        shadowOf(Looper.getMainLooper()).idle()
        tab(1)
        val list = tab(2)
        assertEquals(density, list.findViewById<AppCompatSpinner>(R.id.spinnerFilter)!!.selectedItemPosition)
        val row = list.findViewById<RecyclerView>(R.id.elementsList)!!.layoutManager!!.findViewByPosition(0)!!
        assertEquals("0.00008988 g/cm\u00b3", row.findViewById<TextView>(R.id.valueTv)!!.text.toString())
        // Drains every started Intent until null; none may be the paywall, so choosing this
        // property is not locked.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.component!!.className == Paywall::class.java.name })
    }
}
