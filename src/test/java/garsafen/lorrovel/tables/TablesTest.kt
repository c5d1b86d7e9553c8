package garsafen.lorrovel.tables

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.main.periodic.PeriodicCellViewNew
import garsafen.lorrovel.tables.dipoleMoments.DipoleMomentsNew
import garsafen.lorrovel.tables.indicators.GeneralIndicatorsActivity
import garsafen.lorrovel.tables.indicators.PhDotsView
import garsafen.lorrovel.tables.quataTorCarbons.QuataTorNew
import garsafen.lorrovel.tables.someAlcanes.SomeAlkanesNew
import android.app.Activity
import android.content.Intent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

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
    @Config(qualifiers = "en-h2000dp")
    fun pahRowShowsNameAndSolubility() {
        val activity = Robolectric.buildActivity(QuataTorNew::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = composeTexts(activity.window.decorView)
        // a solubility in exponent form is shown as a power of ten
        assertTrue(texts.toString(), texts.containsAll(listOf("N", "Naphthalene", "31.0g/100mL", "8.0 \u22c5 10-4g/100mL")))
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

    private fun shows(cls: Class<out Activity>, vararg expected: String, intent: Intent? = null): Activity {
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = composeTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(expected.toList()))
        return activity
    }

    @Test
    fun sodiumShells() { shows(ElectronShellActivity::class.java, "11 Na Sodium", "2, 8, 1") }

    @Test
    fun bariumWithSulfate() {
        val row = rows(Robolectric.buildActivity(QualitativeReactionActivity::class.java).setup().get())[2]
        assertEquals("Ion Ba2+", row.findViewById<TextView>(R.id.titleTv)!!.text.toString())
        assertEquals("Reagent SO42-", row.findViewById<TextView>(R.id.descriptionTv)!!.text.toString())
        row.performClick()
        val dialog = ShadowDialog.getLatestDialog()!!
        assertEquals("BaSO4\u2193", dialog.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Signs of the reaction\nWhite precipitate, insoluble in acids", dialog.findViewById<TextView>(R.id.data4)!!.text.toString())
    }

    @Test
    fun sodiumIonizationOpensItsEnergies() {
        val activity = Robolectric.buildActivity(IonizationActivity::class.java).setup().get()
        val sodium = rows(activity)[10]
        assertEquals("Sodium", sodium.findViewById<TextView>(R.id.elName)!!.text.toString())
        assertTrue(sodium.findViewById<TextView>(R.id.elDescr)!!.text.startsWith("5.13908 eV"))
        sodium.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(10, next.getIntExtra("ELEMENT_INDEX", -1))
        val detail = Robolectric.buildActivity(IonizationDetailActivity::class.java, next).setup().get()
        assertEquals("47.2864 eV", rows(detail)[1].findViewById<TextView>(R.id.ionValue1)!!.text.toString())
    }

    private fun rows(activity: Activity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.tableList)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun methaneBoils() { shows(SomeAlkanesNew::class.java, "Methane, CH4, 16.04 g/mol", "mp -182.5 \u00b0C, bp -161.5 \u00b0C") }

    @Test
    fun fluorineFirst() {
        val row = rows(Robolectric.buildActivity(ElectroNegativityActivity::class.java).setup().get())[0]
        assertEquals("F", row.findViewById<PeriodicCellViewNew>(R.id.elementCell)!!.getSymbol())
        assertEquals("3.98", row.findViewById<TextView>(R.id.valueTv)!!.text.toString())
    }

    @Test
    fun cadmiumCrossSection() {
        val list = Robolectric.buildActivity(NeutronCrossActivity::class.java).setup().get().findViewById<ListView>(R.id.neutronList)!!
        val row = list.adapter.getView(47, null, list)
        assertEquals("Cadmium", row.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        assertEquals("2520 b", row.findViewById<TextView>(R.id.tv_value)!!.text.toString())
        list.performItemClick(row, 47, 47)
        val dialog = ShadowDialog.getLatestDialog()!!
        assertEquals("Total cross-section\n2526.5 b", dialog.findViewById<TextView>(R.id.data3)!!.text.toString())
    }

    @Test
    fun gasConstant() { shows(GeneralConstantsActivity::class.java, "Gas constant, R", "8.314 J/(mol\u00b7K)") }

    @Test
    fun waterDipole() { shows(DipoleMomentsNew::class.java, "H2O", "1.85 D") }

    @Test
    fun sodiumDLines() { shows(SpectrActivity::class.java, "Na", "589.6, 589.0 nm") }

    @Test
    fun lithiumPotential() {
        val rows = rows(Robolectric.buildActivity(StandardElectrodePotentialsActivity::class.java).setup().get())
        assertEquals("Lithium", rows[4].findViewById<TextView>(R.id.standardTitle)!!.text.toString())
        assertEquals("Li+ + e \u2192 Li", rows[5].findViewById<TextView>(R.id.reactionTv)!!.text.toString())
        assertEquals("-3.045 V", rows[5].findViewById<TextView>(R.id.potentialTv)!!.text.toString())
    }
}
