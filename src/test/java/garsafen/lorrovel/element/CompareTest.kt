package garsafen.lorrovel.element

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView
import garsafen.lorrovel.R
import garsafen.lorrovel.pro.isotope.IsotopesForCurrentElementActivity
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.CompareElementsActivity
import garsafen.lorrovel.ui.ReadElementActivity
import garsafen.lorrovel.ui.SelectCompareElementsActivity
import garsafen.lorrovel.ui.custom.EmissionSpectreView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class CompareTest {

    /**
     * Indexes are zero-based atomic numbers: 25 is iron and 10 is sodium. The menu item is fired
     * directly on the page, and the activity it starts is returned.
     */
    private fun menuFromIron(pro: Boolean, item: Int, element: Int = 25): Intent {
        val intent = Intent().putExtra("elementIndex", element).putExtra("proStatus", pro)
        val page = Robolectric.buildActivity(ReadElementActivity::class.java, intent).setup().get()
        page.onOptionsItemSelected(RoboMenuItem(item))
        return shadowOf(page).nextStartedActivity
    }

    private fun compareFromIron(pro: Boolean) = menuFromIron(pro, R.id.menu_vs)

    @Test
    fun freeUserGetsThePaywallForEachProTool() {
        // Each pro menu item of a free user leads to the paywall, carrying that tool's own key.
        for ((item, key) in listOf(R.id.menu_vs to "pw_vs", R.id.menu_isotopes to "pw_isotope")) {
            val intent = menuFromIron(false, item)
            assertEquals(Paywall::class.java.name, intent.component!!.className)
            assertEquals(key, intent.getStringExtra("activityName"))
        }
    }

    @Test
    fun proUserPicksCopperToCompareWithIron() {
        val select = Robolectric.buildActivity(SelectCompareElementsActivity::class.java, compareFromIron(true)).setup().get()
        // measure(0, 0) passes UNSPECIFIED specs. The 20000 px layout gives every row down to
        // copper (28) a holder. Without one, findViewHolderForAdapterPosition returns null.
        select.list.measure(0, 0)
        select.list.layout(0, 0, 1000, 20000)
        select.list.findViewHolderForAdapterPosition(28)!!.itemView.performClick()
        val intent = shadowOf(select).nextStartedActivity
        assertEquals("garsafen.lorrovel.ui.CompareElementsActivity", intent.component!!.className)
        // FIRST_ELEMENT is the page's element and SECOND_ELEMENT is the one picked.
        assertEquals(25, intent.getIntExtra("FIRST_ELEMENT", -1))
        assertEquals(28, intent.getIntExtra("SECOND_ELEMENT", -1))
    }

    private fun texts(view: View): List<String> =
        if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else if (view is TextView) listOf(view.text.toString()) else emptyList()

    /** Sodium's page menu, Compare, then the element at [position] picked; the list laid out [height] tall. */
    private fun compareSodiumWith(position: Int, height: Int): CompareElementsActivity {
        val select = Robolectric.buildActivity(SelectCompareElementsActivity::class.java, menuFromIron(true, R.id.menu_vs, 10)).setup().get()
        select.list.measure(0, 0)
        select.list.layout(0, 0, 1000, 20000)
        select.list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val compare = Robolectric.buildActivity(CompareElementsActivity::class.java, shadowOf(select).nextStartedActivity).setup().get()
        compare.binding.recyclerView.measure(0, 0)
        // The height decides how many cards get views. 200000 px lays out all of them.
        compare.binding.recyclerView.layout(0, 0, 1000, height)
        return compare
    }

    @Test
    fun proUserComparesSodiumWithPotassium() {
        val compare = compareSodiumWith(18, 20000)
        val shown = texts(compare.binding.root)
        assertTrue(shown.containsAll(listOf("Sodium", "Potassium", "Na", "K", "Properties")))
        val mass = shown.indexOf("Atomic mass")
        // The label is followed by the two elements' values, first element then second.
        assertEquals(listOf("22.98976928 g/mol", "39.0983 g/mol"), shown.subList(mass + 1, mass + 3))
    }

    @Test
    fun proUserComparesSodiumWithChlorineCardByCard() {
        val compare = compareSodiumWith(16, 200000)
        val list = compare.binding.recyclerView
        val adapter = list.adapter!!
        val kinds = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }.toSet()
        // Headers, text rows, shells, spectrum, oxidation states, thermodynamics, colour, crystal,
        // small table, isotopes, NFPA and pro rows: every card of the two elements.
        assertEquals(setOf(0, 2, 3, 4, 5, 6, 7, 9, 15, 20, 888888, 999999), kinds)
        // Every card must have a view, or the later checks on the last rows would miss them.
        assertEquals(adapter.itemCount, list.childCount)
        val shown = texts(compare.binding.root)
        assertTrue(shown.containsAll(listOf("Sodium", "Chlorine", "11/17", "Body-centered cubic")))
        // No raw lattice codes or "^^" markup may reach the screen.
        assertFalse(shown.any { it.contains("^^") || it.startsWith("struct") })
        // The shell row labels each pair, in the element page's order.
        val shells = shown.indexOf("Electrons")
        assertEquals(listOf("Electrons", "11/17", "Protons", "11/17", "Neutrons", "12/18"), shown.subList(shells, shells + 6))
        // Oxidation cells stand at their state: chlorine's +7 is there, no state is signed twice.
        assertTrue("+7" in shown)
        // Catches a sign put before a value that already has one, such as "+-2" or "--1".
        assertFalse(shown.any { it.matches(Regex("[-+]-[0-9]+")) })
        // The phase shows its name (with its icon), as on the element page.
        val phase = shown.indexOf("Phase")
        assertEquals(listOf("Solid", "Gas"), shown.subList(phase + 1, phase + 3))
        // The isotope row is last; chlorine's button opens chlorine's isotopes.
        assertEquals(listOf("Sodium - Isotopes: 1", "Chlorine - Isotopes: 2"), shown.takeLast(2))
        // isotopesBtn2 belongs to the second element, here chlorine.
        compare.findViewById<View>(R.id.isotopesBtn2)!!.performClick()
        val isotopes = shadowOf(compare).nextStartedActivity
        assertEquals(IsotopesForCurrentElementActivity::class.java.name, isotopes.component!!.className)
        assertEquals("Cl", isotopes.getStringExtra("symbol"))
        assertEquals(2, isotopes.getIntExtra("isotopes_count", -1))
    }

    @Test
    fun valencesInRomanNumeralsCompareAsNumbers() {
        // 71 is hafnium and 72 is tantalum, both zero-based atomic numbers.
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), CompareElementsActivity::class.java)
            .putExtra("FIRST_ELEMENT", 71).putExtra("SECOND_ELEMENT", 72)
        val compare = Robolectric.buildActivity(CompareElementsActivity::class.java, intent).setup().get()
        compare.binding.recyclerView.measure(0, 0)
        compare.binding.recyclerView.layout(0, 0, 1000, 200000)
        fun cells(view: View): List<TextView> =
            if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { cells(view.getChildAt(it)) }
            else if (view is TextView) listOf(view) else emptyList()
        val shown = cells(compare.binding.root)
        val valence = shown.indexOfFirst { it.text.toString() == "Valence" }
        // Hafnium's IV is less than tantalum's V: tantalum's side is the bold one.
        val (hafnium, tantalum) = shown.subList(valence + 1, valence + 3)
        assertEquals(listOf("IV", "V"), listOf(hafnium.text.toString(), tantalum.text.toString()))
        // Bold means the cell carries a StyleSpan. The cast throws if the text is not Spanned.
        fun bold(tv: TextView) = (tv.text as android.text.Spanned).getSpans(0, tv.text.length, android.text.style.StyleSpan::class.java).isNotEmpty()
        assertEquals(listOf(false, true), listOf(bold(hafnium), bold(tantalum)))
    }

    /**
     * Native graphics mode is used so draw() writes real pixels into the bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun spectrumLinesTakeTheColourOfTheirWavelength() {
        // Position 0 is hydrogen, so the second spectrum view is hydrogen's.
        val compare = compareSodiumWith(0, 200000)
        // Sodium's 589 nm yellow-orange; hydrogen's 656 nm red, 486 nm blue-green, 434 nm violet.
        for ((id, nm, hues) in listOf(Triple(R.id.spectrumCalculated1, 589f, 30f..60f), Triple(R.id.spectrumCalculated2, 656.3f, 0f..15f),
                Triple(R.id.spectrumCalculated2, 486.1f, 160f..200f), Triple(R.id.spectrumCalculated2, 434f, 240f..300f))) {
            val spectrum = compare.findViewById<EmissionSpectreView>(id)!!
            val bitmap = Bitmap.createBitmap(spectrum.width, spectrum.height, Bitmap.Config.ARGB_8888)
            spectrum.draw(Canvas(bitmap))
            val hsv = FloatArray(3)
            // Maps 380–750 nm (a 370 nm span) onto the view's width, plus one pixel. 589 nm falls
            // at about 56% of the width. The value check requires a bright line, not the dark
            // background.
            Color.colorToHSV(bitmap.getPixel(((nm - 380f) / 370f * spectrum.width + 1).toInt(), spectrum.height / 2), hsv)
            assertTrue("$nm nm: hue ${hsv[0]}", hsv[0] in hues && hsv[2] > 0.9f)
        }
    }
}
