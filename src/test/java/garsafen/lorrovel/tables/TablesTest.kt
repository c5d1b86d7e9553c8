package garsafen.lorrovel.tables

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import garsafen.lorrovel.R
import garsafen.lorrovel.tables.indicators.GeneralIndicatorsActivity
import garsafen.lorrovel.tables.indicators.PhDotsView
import garsafen.lorrovel.tables.quataTorCarbons.QuataTorNew
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The reference tables, each opened as the Tables tab opens it: an Intent without extras. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class TablesTest {

    private fun composeTexts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun pahRowShowsNameAndMass() {
        val activity = Robolectric.buildActivity(QuataTorNew::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = composeTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("N", "Naphthalene", "128.17g/100mL")))
    }

    @Test
    fun electrochemicalSeriesInOrder() {
        val activity = Robolectric.buildActivity(ElectrochemicalSeriesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.electroRecyclerView)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val names = rows.map { it.findViewById<TextView>(R.id.tv_name)!!.text.toString() }
        assertEquals(listOf("Lithium", "Cesium", "Potassium"), names.take(3))
        assertTrue(names.indexOf("Zinc") < names.indexOf("Copper") && names.indexOf("Copper") < names.indexOf("Gold"))
        assertEquals("Potential +0.34 (V)", rows[names.indexOf("Copper")].findViewById<TextView>(R.id.tv_napr)!!.text.toString())
    }

    @Test
    fun phenolphthaleinColourlessInAcidCrimsonInAlkali() {
        val activity = Robolectric.buildActivity(GeneralIndicatorsActivity::class.java).setup().get()
        activity.binding.menus[2].performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val dots = (activity.binding.phDots as PhDotsView).colors
        assertEquals(0xFFE0E0E0.toInt(), dots[0])
        assertEquals(0xFFD81B60.toInt(), dots[8])
    }
}
