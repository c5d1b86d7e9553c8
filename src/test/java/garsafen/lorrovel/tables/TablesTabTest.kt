package garsafen.lorrovel.tables

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.fragments.TablesFragment
import garsafen.lorrovel.R
import garsafen.lorrovel.tables.solubilityTable.SolubilityTableActivity
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TablesTabTest {

    @Test
    fun tablesTabListsItsCardsAndOpensAFreeTableOrThePaywall() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow and idle let the list bind its cards before it is read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TablesFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.tablesList)!!
        assertEquals(14, list.adapter!!.itemCount)
        // findViewByPosition returns null for positions not laid out, so each card is scrolled to
        // and laid out first.
        val card = { position: Int ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            list.layoutManager!!.findViewByPosition(position)!!
        }
        // Cards 0 and 1 are free and open their tables directly.
        card(0).performClick()
        assertEquals(SolubilityTableActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("Electron configuration", card(1).findViewById<TextView>(R.id.titleTv)!!.text.toString())
        card(1).performClick()
        assertEquals(ElectronShellActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        assertEquals("Qualitative reactions", card(5).findViewById<TextView>(R.id.titleTv)!!.text.toString())
        // Card 5 is a pro table. A free user gets the paywall tagged "pw_table".
        card(5).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Paywall::class.java.name, intent.component!!.className)
        assertEquals("pw_table", intent.getStringExtra("activityName"))
    }
}
