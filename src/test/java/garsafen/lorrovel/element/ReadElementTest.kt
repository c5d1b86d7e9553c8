package garsafen.lorrovel.element

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.ReadElementActivity
import garsafen.lorrovel.ui.main.ReadElObolochka_Term
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.fakes.RoboMenuItem
import theme.ThemeController

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class ReadElementTest {

    private fun open(index: Int): ReadElementActivity {
        val intent = Intent().putExtra("elementIndex", index).putExtra("proStatus", false)
        return Robolectric.buildActivity(ReadElementActivity::class.java, intent).setup().get()
    }

    /** The card row whose title is [title], with the list laid out tall enough to hold every card. */
    private fun row(page: ReadElementActivity, title: String): View {
        val list = page.binding.recyclerView
        // At 40000 px high, every card is bound as a child. A shorter layout leaves off-screen
        // rows out, and first() then throws.
        list.measure(0, 0); list.layout(0, 0, 1000, 40000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.titleTv)?.text?.toString() == title }
    }

    private fun value(row: View) = row.findViewById<TextView>(R.id.simpleTextTv)!!.text.toString()

    @Test
    fun ironCardsShowTheElementData() {
        val page = open(25)
        assertEquals("II, III", value(row(page, "Valence")))
        assertEquals("Ferrum", value(row(page, "Latin name")))
        assertEquals("No", value(row(page, "Radioactive:")))
        val list = page.binding.recyclerView
        // The shell card has no title, so it is found by its shellDataTv.
        val shells = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.shellDataTv) != null }
        assertEquals("Electron shells\nK2 L8 M14 N2", shells.findViewById<TextView>(R.id.shellDataTv)!!.text.toString())
        // The expected 30 neutrons is the mass 55.845 rounded to 56, less the 26 protons.
        assertEquals(listOf("26", "26", "30"), listOf(R.id.electronsTv, R.id.protonsTv, R.id.neutronsTv).map { shells.findViewById<TextView>(it)!!.text.toString() })
        // Yttrium's power of ten reads whole, as its neighbours' do.
        assertEquals("6.66 ⋅ 10-8", value(row(open(38), "Molar magnetic susceptibility")))
    }

    @Test
    fun valuesTakeTheTextColourOfTheThemeInUse() {
        // The light theme is night mode (the settings switch applies it to ThemeController and
        // AppCompat); here it is the page's own night mode, so no other screen is recreated.
        val colours = listOf(false, true).map { light ->
            ThemeController.applyTheme(light)
            // The activity is built but not set up, so the local night mode is in place before
            // onCreate and the page is created once in that mode.
            val page = Robolectric.buildActivity(ReadElementActivity::class.java, Intent().putExtra("elementIndex", 25))
            if (light) page.get().delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
            val latin = row(page.setup().get(), "Latin name").findViewById<TextView>(R.id.simpleTextTv)!!
            // In each theme the value text equals R.color.white as that page resolves it.
            assertEquals(page.get().getColor(R.color.white), latin.currentTextColor)
            latin.currentTextColor
        }
        // The colours differ, so R.color.white has to resolve differently in night mode.
        assertNotEquals(colours[0], colours[1])
    }

    @Test
    fun abundanceLabelsMatchTheirValues() {
        val page = open(25)
        // The label suffix comes from resources, so these labels follow the string R.string.na.
        val na = page.getString(R.string.na)
        assertEquals("5.63 %", value(row(page, "In the Earth's crust \"Iron\" $na:")))
        assertEquals("22.0 %", value(row(page, "In meteorites \"Iron\" $na:")))
        val oxygen = open(7)
        assertEquals("86.0 %", value(row(oxygen, "In the oceans \"Oxygen\" $na:")))
        // The human body value is shown unrounded, with every digit.
        assertEquals("61.3532745565778 %", value(row(oxygen, "In the human body \"Oxygen\" $na:")))
    }

    @Test
    fun lockedRowOpensThePaywallWhenUnpaid() {
        val page = open(25)
        val locked = row(page, "Ionization energy")
        // open() passes proStatus false, so the locked row shows this placeholder.
        assertEquals("Available in PRO", value(locked))
        locked.performClick()
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(Paywall::class.java.name, intent.component!!.className)
        // "pw_read" marks this paywall as opened from the reading page. The PDF menu uses
        // "pw_pdf".
        assertEquals("pw_read", intent.getStringExtra("activityName"))
    }

    @Test
    fun shellCardShowsTheShellsWhoseInfoOpensTheShellPage() {
        val page = open(25)
        val list = page.binding.recyclerView
        // This is the same layout as row(), which needs a title, so the card is found here
        // directly.
        list.measure(0, 0); list.layout(0, 0, 1000, 40000)
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.shellDataTv) != null }
        card.findViewById<View>(R.id.shellBaseParent)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Electron shells\nK2 L8 M14 N2", dialog.findViewById<TextView>(R.id.tv_obolochka)!!.text.toString())
        dialog.findViewById<View>(R.id.shellInfoButton)!!.performClick()
        val intent = shadowOf(page).nextStartedActivity
        // This extra is keyed "ElementIndex", capitalised, unlike the "elementIndex" that opens
        // the reading page.
        assertEquals(25, intent.getIntExtra("ElementIndex", -1))
        val shells = Robolectric.buildActivity(ReadElObolochka_Term::class.java, intent).setup().get()
        assertEquals("Iron", shells.binding.mainText.text.toString())
        assertEquals("Electron shells\nK2 L8 M14 N2", shells.binding.shellTv.text.toString())
        shells.binding.backBtn.performClick()
        assertTrue(shells.isFinishing)
    }

    @Test
    fun showsNameNumberAndMass() {
        for ((index, name, number, mass) in listOf(
            arrayOf(25, "Iron", "26", "55.845 g/mol"), arrayOf(0, "Hydrogen", "1", "1.00794 g/mol"))) {
            // The rows are Array<Any>, so the destructured index needs a cast before open().
            val page = open(index as Int)
            assertEquals(name, page.binding.elNameTv.text.toString())
            assertEquals(number, page.binding.elNumber.text.toString())
            assertEquals(mass, page.binding.elMass.text.toString())
        }
    }

    @Test
    fun wikipediaOpensTheArticle() {
        val page = open(25)
        page.onOptionsItemSelected(RoboMenuItem(R.id.menu_wiki))
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Under the "en" qualifier, the article path is the lowercase English name.
        assertEquals("https://en.m.wikipedia.org/wiki/iron", intent.dataString)
    }
}
