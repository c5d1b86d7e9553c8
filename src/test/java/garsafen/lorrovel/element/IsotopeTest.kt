package garsafen.lorrovel.element

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import garsafen.lorrovel.R
import garsafen.lorrovel.pro.isotope.IsotopeActivity
import garsafen.lorrovel.pro.isotope.IsotopesForCurrentElementActivity
import garsafen.lorrovel.pro.isotope.chain.DecayChainActivity
import garsafen.lorrovel.ui.ReadElementActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class IsotopeTest {

    /**
     * Pro status is set so the menu item opens the isotope list rather than the paywall.
     */
    private fun isotopesFrom(elementIndex: Int): Intent {
        val intent = Intent().putExtra("elementIndex", elementIndex).putExtra("proStatus", true)
        val page = Robolectric.buildActivity(ReadElementActivity::class.java, intent).setup().get()
        page.onOptionsItemSelected(RoboMenuItem(R.id.menu_isotopes))
        return shadowOf(page).nextStartedActivity
    }

    private fun laidOut(list: RecyclerView): RecyclerView {
        // measure(0, 0) passes UNSPECIFIED specs. The 20000 px height lays out every row.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 20000)
        return list
    }

    private fun texts(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    /** The decay chain that the isotope at [position] of the element's isotope list opens. */
    private fun chainFrom(elementIndex: Int, position: Int, shown: List<String>): List<String> {
        val isotopes = Robolectric.buildActivity(IsotopesForCurrentElementActivity::class.java, isotopesFrom(elementIndex)).setup().get()
        // The cursor comes from a loader on a background thread.
        repeat(100) { if (isotopes.adapter.itemCount == 0) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        val list = laidOut(isotopes.binding.recyclerView)
        assertEquals(shown, texts(list, R.id.symbolTv))
        // The position indexes the list shown above: 4 is "238" for uranium, and 5 is "232" for
        // thorium.
        list.getChildAt(position).performClick()
        val chain = Robolectric.buildActivity(DecayChainActivity::class.java, shadowOf(isotopes).nextStartedActivity).setup().get()
        return texts(laidOut(chain.binding.recyclerView), R.id.nameTv)
    }

    @Test
    fun uraniumListsItsIsotopesAndU238OpensItsDecayChain() {
        assertEquals(listOf("U-238", "Th-234", "Pa-234m", "U-234", "Th-230", "Ra-226", "Rn-222", "Po-218", "Pb-214",
            "Bi-214", "Po-214", "Pb-210", "Bi-210", "Po-210", "Pb-206"), chainFrom(91, 4, listOf("233", "234", "235", "236", "238", "240")))
    }

    @Test
    fun thoriumChainRunsToItsStableLead() {
        assertEquals(listOf("Th-232", "Ra-228", "Ac-228", "Th-228", "Ra-224", "Rn-220", "Po-216", "Pb-212", "Bi-212",
            "Po-212", "Pb-208"), chainFrom(89, 5, listOf("227", "228", "229", "230", "231", "232", "234")))
    }

    @Test
    fun searchingTheElementListOpensTheFoundElementsIsotopes() {
        val a = Robolectric.buildActivity(IsotopeActivity::class.java).setup().get()
        // Without an animator, rows dropped by the filter leave at once instead of staying as
        // animating children.
        a.binding.recyclerView.itemAnimator = null
        a.binding.searchEt.setText("Uranium")
        val list = laidOut(a.binding.recyclerView)
        assertEquals(listOf("U"), texts(list, R.id.symbolTv))
        list.getChildAt(0).performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(IsotopesForCurrentElementActivity::class.java.name, intent.component!!.className)
        assertEquals("U", intent.getStringExtra("symbol"))
        // Uranium's count matches the six isotopes its own list shows.
        assertEquals(6, intent.getIntExtra("isotopes_count", 0))
    }
}
