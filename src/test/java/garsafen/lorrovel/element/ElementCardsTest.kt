package garsafen.lorrovel.element

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import analytics.session.AnalyticsHolder
import app.fragments.ToolbarFragment
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.ReadElementActivity
import garsafen.lorrovel.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The element page's cards, as the table opens it (ItemData and the holders of app/elements/adapter). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class ElementCardsTest {

    /**
     * Kept so a test can pause, stop and destroy the page the way leaving it does.
     */
    private lateinit var opened: ActivityController<ReadElementActivity>

    /** Taps the element at [index] on the Table tab and opens the page it starts. */
    private fun tapElement(index: Int): ReadElementActivity {
        // The Table fragment is hosted in a bare FragmentActivity. commitNow adds it at once, and
        // the idle lets it build the element cells.
        val table = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        table.supportFragmentManager.beginTransaction().add(android.R.id.content, ToolbarFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        (table.findViewById<ViewGroup>(R.id.periodicGroup)!!).getChildAt(index).performClick()
        val intent = shadowOf(table).nextStartedActivity
        opened = Robolectric.buildActivity(ReadElementActivity::class.java, intent).setup()
        return opened.get()
    }

    /** The app's preferences outlive a test, so the ones a test sets are taken back. */
    @After
    fun resetPrefs() {
        // The whole market store is cleared, but only the touched keys are removed from the
        // others.
        AnalyticsHolder.getPrefs().marketPrefs.edit().clear().commit()
        AnalyticsHolder.getPrefs().defaultPrefs.edit().remove("text_size_new_new").commit()
        AnalyticsHolder.getPrefs().favoritesPrefs.edit().remove("infoFavoriteDataNew").commit()
    }

    private fun cards(page: ReadElementActivity): List<View> {
        val list = page.binding.recyclerView
        // 60000 px tall, so every card of the page is laid out as a child.
        list.measure(0, 0); list.layout(0, 0, 1000, 60000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(card: View, id: Int) = card.findViewById<TextView>(id)?.text?.toString()

    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun ironShowsItsCrystalStructureAsARow() {
        val page = tapElement(25)
        val crystal = cards(page).first { it.findViewById<View>(R.id.tvKr1) != null }
        assertEquals("Body-centered cubic", text(crystal, R.id.tvKr1))
        assertEquals("2.866 Å", text(crystal, R.id.tvKr2))
        val shown = cards(page).flatMap { allTexts(it) }
        assertFalse(shown.any { it.contains("struct3") || it.contains("^^") })
        // The name follows the lattice code: 2 for magnesium, 4 for copper.
        for ((index, lattice) in listOf(11 to "Hexagonal close-packed", 28 to "Face-centered cubic"))
            assertEquals(lattice, text(cards(tapElement(index)).first { it.findViewById<View>(R.id.tvKr1) != null }, R.id.tvKr1))
    }

    @Test
    fun rowsAfterAHeaderHideTheirDividerAndTakeTheTextSize() {
        // Set before the page opens, so its rows are built with this size.
        AnalyticsHolder.getPrefs().defaultPrefs.edit().putInt("text_size_new_new", 20).commit()
        val cards = cards(tapElement(25))
        val header = cards.indexOfFirst { text(it, R.id.titleTv) == "Abundance" }
        val first = cards[header + 1]
        // The first row under a header hides its divider, and the row after it shows one.
        assertEquals(View.GONE, first.findViewById<View>(R.id.d0)!!.visibility)
        assertEquals(View.VISIBLE, cards[header + 2].findViewById<View>(R.id.d0)!!.visibility)
        assertEquals(20f, first.findViewById<TextView>(R.id.titleTv)!!.textSize)
    }

    @Test
    fun rateCardLeadsToTheStorePage() {
        // The second start from the launcher brings the card.
        repeat(2) { Robolectric.buildActivity(MainActivity::class.java).setup() }
        val page = tapElement(25)
        val rate = cards(page).first { it.findViewById<View>(R.id.rateText) != null }
        assertEquals("Do you like this periodic table?", text(rate, R.id.rateText))
        rate.findViewById<View>(R.id.rateBtnYes)!!.performClick()
        assertEquals("Would you rate us on Google Play?", text(rate, R.id.rateText))
        rate.findViewById<View>(R.id.rateBtnYes)!!.performClick()
        val store = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.startsWith("https://play.google.com/store/apps/details?id="))
        // Going to the store is recorded in the market preferences, which resetPrefs clears
        // afterwards.
        assertTrue(AnalyticsHolder.getPrefs().marketPrefs.getBoolean("hasVisited130426", false))
    }

    @Test
    fun longPressAddsARowToTheFavourites() {
        val page = tapElement(25)
        val valence = cards(page).first { text(it, R.id.titleTv) == "Valence" }
        assertTrue(valence.performLongClick())
        // The long-press menu is read from the latest popup window the app opened.
        val menu = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow.contentView as ListView
        val titles = (0 until menu.adapter.count).map { menu.adapter.getItem(it).toString() }
        assertEquals(listOf("Copy", "Add to favourites"), titles)
        // Position 1 is "Add to favourites".
        menu.performItemClick(null, 1, 1)
        val favourites = cards(page)
        // The favourites section goes to the top, its header first and the saved row right after.
        assertEquals("Favourites", favourites.first().findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Valence", text(favourites[1], R.id.titleTv))
        // Back from the page and into it again: the row is still a favourite.
        opened.pause().stop().destroy()
        assertEquals("Valence", text(cards(tapElement(25))[1], R.id.titleTv))
    }
}
