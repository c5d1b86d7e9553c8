package garsafen.lorrovel.search

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.fragments.ElementListFragment
import app.fragments.SearchListFragment
import app.tables.ElementDataTables
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R as MR
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.ReadElementActivity
import garsafen.lorrovel.ui.custom.SearchToolbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.ElementListAdapter
import ui.ElementListAdapter2
import ui.ElementSpinnerAdapter

@RunWith(RobolectricTestRunner::class)
class SearchListTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * commitNow and idle make sure requireView has a view to return.
     */
    private fun <T : Fragment> host(fragment: T): T {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun searchTabFindsIronAndOpensItsPage() {
        val view = host(SearchListFragment()).requireView()
        val list = view.findViewById<RecyclerView>(R.id.searchListRecycler)!!
        val toolbar = view.findViewById<SearchToolbar>(R.id.searchToolbar)!!
        val adapter = list.adapter as ElementListAdapter
        // Names are checked in order. "Fe" must give iron before fermium, and "26" must give only
        // iron.
        for ((query, found) in listOf("Fe" to listOf("Iron", "Fermium"), "26" to listOf("Iron"))) {
            toolbar.setSearchText(query)
            idle()
            assertEquals(found, adapter.visibleNames)
        }
        // After the "26" search, position 0 is iron, sent as zero-based index 25.
        list.layoutManager!!.findViewByPosition(0)!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ReadElementActivity::class.java.name, intent.component!!.className)
        assertEquals(25, intent.getIntExtra("elementIndex", -1))
        // This is asserted without an idle: an empty query restores all 118 rows at once.
        toolbar.setSearchText("")
        assertEquals(118, adapter.itemCount)
        toolbar.binding.filterBtn.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val rows = sheet.findViewById<FrameLayout>(MR.id.design_bottom_sheet)!!.getChildAt(0) as ListView
        // Sheet row 2 limits matching to symbols. After that, "Fe" finds only iron and the toolbar
        // title becomes "Symbol:".
        rows.performItemClick(rows, 2, 2)
        toolbar.setSearchText("Fe")
        idle()
        assertEquals(listOf("Iron"), adapter.visibleNames)
        assertEquals("Symbol:", toolbar.title)
    }

    @Test
    fun listTabRanksByAFreePropertyAndLocksPro() {
        val view = host(ElementListFragment()).requireView()
        val spinner = view.findViewById<AppCompatSpinner>(R.id.spinnerFilter)!!
        val adapter = view.findViewById<RecyclerView>(R.id.elementsList)!!.adapter as ElementListAdapter2
        val items = (spinner.adapter as ElementSpinnerAdapter).items
        // Property index 9 is ranked by the densities table.
        spinner.setSelection(items.indexOfFirst { it.index == 9 })
        idle()
        // Two clicks on the sort button leave the order descending, as the next assertion checks.
        repeat(2) { view.findViewById<ImageView>(R.id.sortOrderBtn)!!.performClick() }
        val values = adapter.visibleIds.map { ElementDataTables.densities[it]!!.toFloat() }
        assertEquals(values.sortedDescending(), values)
        // Elements with a null density are left out of the list rather than ranked.
        assertEquals(ElementDataTables.densities.count { it != null }, values.size)

        // A pro property opens the paywall tagged "pw_list" and puts the spinner back at position
        // 0.
        spinner.setSelection(items.indexOfFirst { it.isPro })
        idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Paywall::class.java.name, intent.component!!.className)
        assertEquals("pw_list", intent.getStringExtra("activityName"))
        assertEquals(0, spinner.selectedItemPosition)
    }

    @Test
    fun lockedPropertiesShowTheLockUntilPro() {
        val plain = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The false argument leaves pro rows locked.
        val spinner = ElementSpinnerAdapter(plain, false)
        val pro = spinner.items.indexOfFirst { it.isPro }
        // The view is built fresh on each call (no convertView), so the icon reflects the current
        // unlocked value.
        val icon = { (spinner.getView(pro, null, LinearLayout(plain)) as LinearLayout)
            .findViewById<ImageView>(R.id.ivBack)!!.drawable }
        assertEquals(R.drawable.ic_lock_orange, shadowOf(icon()).createdFromResId)
        spinner.unlocked = true
        assertEquals(spinner.icons[pro], shadowOf(icon()).createdFromResId)
    }
}
