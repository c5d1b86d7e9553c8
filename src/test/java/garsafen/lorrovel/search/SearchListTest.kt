package garsafen.lorrovel.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tables.ElementDataTables
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.custom.SearchToolbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.ElementListAdapter
import ui.ElementListAdapter2
import ui.ElementSpinnerAdapter

@RunWith(RobolectricTestRunner::class)
class SearchListTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun show(view: View) {
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun typingNameSymbolOrNumberFiltersTheElements() {
        val root = activity.layoutInflater.inflate(R.layout.fragment_tab_search_list, null)
        val list = root.findViewById<RecyclerView>(R.id.searchListRecycler)!!
        val toolbar = root.findViewById<SearchToolbar>(R.id.searchToolbar)!!
        var opened = -1
        val adapter = ElementListAdapter(0, { opened = it }, { })
        list.adapter = adapter
        toolbar.setOnSearchInputChanged { adapter.setFilter(it) }
        show(root)
        for ((query, found) in listOf("Fe" to listOf("Iron", "Fermium"), "26" to listOf("Iron"))) {
            toolbar.setSearchText(query)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(found, adapter.visibleNames)
            val row = list.layoutManager!!.findViewByPosition(0)!!
            assertEquals("Iron", row.findViewById<TextView>(R.id.nameTv)!!.text.toString())
            row.performClick()
            assertEquals(25, opened)
        }
        toolbar.setSearchText("")
        assertEquals(118, adapter.itemCount)
    }

    @Test
    fun listRanksElementsByAFreeProperty() {
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = ElementListAdapter2(9) { }
        list.adapter = adapter
        show(FrameLayout(activity).apply { addView(list) })
        adapter.sortAndFilter(2)
        val values = adapter.visibleIds.map { ElementDataTables.densities[it]!!.toFloat() }
        assertEquals(values.sortedDescending(), values)
        assertEquals(ElementDataTables.densities.count { it != null }, values.size)
    }

    @Test
    fun lockedPropertiesShowTheLockUntilPro() {
        val spinner = ElementSpinnerAdapter(activity, false)
        val pro = spinner.items.indexOfFirst { it.isPro }
        val icon = { (spinner.getView(pro, null, LinearLayout(activity)) as LinearLayout)
            .findViewById<ImageView>(R.id.ivBack)!!.drawable }
        assertEquals(R.drawable.ic_lock_orange, shadowOf(icon()).createdFromResId)
        spinner.unlocked = true
        assertEquals(spinner.icons[pro], shadowOf(icon()).createdFromResId)
    }
}
