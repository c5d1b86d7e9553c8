package garsafen.lorrovel.tables.solubilityTable

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.circle.AccentCircleView
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A search field that last showed a group's name gets its next text searched, as the comment below
 * describes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class SolubilityTableTest {

    @Test
    fun silverChlorideIsInsoluble() {
        val activity = Robolectric.buildActivity(SolubilityTableActivity::class.java).setup().get()
        // Ag+ is the sixth cation column, Cl- the fourth anion row.
        val cell = activity.binding.table.getChildAt(3 * SolubilityTableActivity.ionLabels.size + 5) as AccentCircleView
        assertEquals("I", cell.label)
        assertEquals(activity.accentColors[3], cell.accentColor)
    }

    @Test
    fun searchFindsPotassiumNitrateAndLocksItsDetailForFreeUsers() {
        val activity = Robolectric.buildActivity(SolubilityTableActivity::class.java).setup().get()
        // The field showed a group's name first, as picking a group leaves it; the formula typed next is searched.
        activity.binding.toolbar.rawEditText.setText(activity.getString(R.string.rastvor_group1))
        activity.binding.toolbar.rawEditText.setText("KNO3")
        // Advances the main-looper clock by one second so work that the text change posted with a
        // delay has run before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = activity.findViewById<RecyclerView>(R.id.solubilityList)!!
        // RecyclerView adds no child views until it is laid out; without this, getChildAt(0) is
        // null.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        val row = list.getChildAt(0)!!
        assertEquals("KNO3", row.findViewById<TextView>(R.id.formulaTv)!!.text.toString())
        assertEquals("31.6 g/100 g", row.findViewById<TextView>(R.id.solubilityTv)!!.text.toString())
        row.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Paywall::class.java.name, intent.component!!.className)
        assertEquals("pw_table", intent.getStringExtra("activityName"))
    }
}
