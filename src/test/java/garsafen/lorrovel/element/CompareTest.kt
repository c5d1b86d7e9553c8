package garsafen.lorrovel.element

import android.content.Intent
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.ReadElementActivity
import garsafen.lorrovel.ui.SelectCompareElementsActivity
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
class CompareTest {

    private fun menuFromIron(pro: Boolean, item: Int): Intent {
        val intent = Intent().putExtra("elementIndex", 25).putExtra("proStatus", pro)
        val page = Robolectric.buildActivity(ReadElementActivity::class.java, intent).setup().get()
        page.onOptionsItemSelected(RoboMenuItem(item))
        return shadowOf(page).nextStartedActivity
    }

    private fun compareFromIron(pro: Boolean) = menuFromIron(pro, R.id.menu_vs)

    @Test
    fun freeUserGetsThePaywallForEachProTool() {
        for ((item, key) in listOf(R.id.menu_vs to "pw_vs", R.id.menu_isotopes to "pw_isotope")) {
            val intent = menuFromIron(false, item)
            assertEquals(Paywall::class.java.name, intent.component!!.className)
            assertEquals(key, intent.getStringExtra("activityName"))
        }
    }

    @Test
    fun proUserPicksCopperToCompareWithIron() {
        val select = Robolectric.buildActivity(SelectCompareElementsActivity::class.java, compareFromIron(true)).setup().get()
        select.list.measure(0, 0)
        select.list.layout(0, 0, 1000, 20000)
        select.list.findViewHolderForAdapterPosition(28)!!.itemView.performClick()
        val intent = shadowOf(select).nextStartedActivity
        assertEquals("garsafen.lorrovel.ui.CompareElementsActivity", intent.component!!.className)
        assertEquals(25, intent.getIntExtra("FIRST_ELEMENT", -1))
        assertEquals(28, intent.getIntExtra("SECOND_ELEMENT", -1))
    }
}
