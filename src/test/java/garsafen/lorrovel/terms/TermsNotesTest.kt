package garsafen.lorrovel.terms

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import analytics.session.AnalyticsHolder
import app.terms.TermItem
import app.terms.TermsHeaderItem
import app.ui.tabs.OtherTabAction
import garsafen.lorrovel.R
import garsafen.lorrovel.pro.notes.CurrentNoteActivity
import garsafen.lorrovel.pro.terms.ReadTermActivity
import garsafen.lorrovel.pro.terms.TermsActivity
import garsafen.lorrovel.ui.custom.SearchToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class TermsNotesTest {

    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    // Opens the Other tab's entry as the tab does and starts the Activity it asks for.
    private fun <T : Activity> open(intent: Intent) = Robolectric.buildActivity(
        Class.forName(intent.component!!.className) as Class<T>, intent).setup()

    private fun other(action: Int): Intent {
        OtherTabAction(host, action).invoke()
        return shadowOf(host).nextStartedActivity
    }

    private fun clickRow(a: Activity, list: Int, position: Int): Intent {
        shadowOf(Looper.getMainLooper()).idle()
        val rv = a.findViewById<RecyclerView>(list)!!
        rv.measure(0, 0); rv.layout(0, 0, 1000, 3000)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return shadowOf(a).nextStartedActivity
    }

    // The app's preference holder (made once per process) keeps the favourites in FavoriteTermsList.
    private fun favorites() = AnalyticsHolder.getPrefs().favoritesPrefs.getStringSet("favorite", emptySet())!!

    @Test
    fun searchATermAndOpenIt() {
        val terms = open<TermsActivity>(other(14)).get()
        terms.findViewById<SearchToolbar>(R.id.searchToolbar)!!.setSearchText("neutron")
        assertEquals(listOf("Isotope", "Neutron"), terms.items.map { (it as TermItem).title })
        val intent = clickRow(terms, R.id.termsRecycler, 0)
        assertEquals("Isotope", intent.getStringExtra("PARAM_NAME"))
        val read = open<ReadTermActivity>(intent).get()
        assertEquals("Isotope", read.binding.termTitle.text.toString())
        // The list keeps the descriptions' superscripts, as the term's page does: 6.022·10²³.
        terms.findViewById<SearchToolbar>(R.id.searchToolbar)!!.setSearchText("6.022")
        val avogadro = terms.items.map { (it as TermItem).description as Spanned }.first()
        assertEquals("23", avogadro.getSpans(0, avogadro.length, SuperscriptSpan::class.java).first().let { avogadro.substring(avogadro.getSpanStart(it), avogadro.getSpanEnd(it)) })
        terms.findViewById<SearchToolbar>(R.id.searchToolbar)!!.setSearchText("xyz")
        assertEquals(View.VISIBLE, terms.binding.noDataTv.visibility)
    }

    @Test
    fun addAndRemoveAFavourite() {
        val read = open<ReadTermActivity>(Intent(host, ReadTermActivity::class.java).putExtra("PARAM_NAME", "Mole")).get()
        read.binding.favoriteBtn.performClick()
        assertEquals(setOf("Mole"), favorites())
        val terms = open<TermsActivity>(other(14)).get()
        assertEquals(R.string.terms_favorites, (terms.items[0] as TermsHeaderItem).position)
        assertEquals("Mole", (terms.items[1] as TermItem).title)
        read.binding.favoriteBtn.performClick()
        assertEquals(emptySet<String>(), favorites())
        assertTrue(read.isFavorite.not())
    }

    @Test
    fun collapsingTheTermBarFadesItsTitleIntoTheToolbar() {
        val read = open<ReadTermActivity>(Intent(host, ReadTermActivity::class.java).putExtra("PARAM_NAME", "Mole")).get()
        read.binding.appBar.setExpanded(false, false)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        assertEquals("Mole", read.binding.toolbarTitle.text.toString())
        assertEquals(0f, read.binding.termTitle.alpha)
        read.binding.appBar.setExpanded(true, false)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        assertEquals(" ", read.binding.toolbarTitle.text.toString())
        assertEquals(1f, read.binding.termTitle.alpha)
    }

    @Test
    fun aNoteIsWrittenKeptAndListed() {
        val notes = open<Activity>(other(19))
        val note = open<CurrentNoteActivity>(clickRow(notes.get(), R.id.notesRecycler, 7))
        val editor = note.get().binding.extraTextA
        editor.setText("H2O")
        // A selection made from right to left gives the same subscript.
        editor.setSelection(2, 1)
        editor.customSelectionActionModeCallback!!.onActionItemClicked(editor.startActionMode(editor.customSelectionActionModeCallback)!!, RoboMenuItem(2))
        assertEquals(1, editor.text!!.getSpans(0, editor.text!!.length, SubscriptSpan::class.java).size)
        editor.setSelection(1, 2)
        editor.customSelectionActionModeCallback!!.onActionItemClicked(editor.startActionMode(editor.customSelectionActionModeCallback)!!, RoboMenuItem(2))
        // A superscript later keeps the subscript and the typed brackets and ampersand.
        editor.append(" x<y & 10")
        editor.setSelection(editor.length() - 1, editor.length())
        editor.customSelectionActionModeCallback!!.onActionItemClicked(editor.startActionMode(editor.customSelectionActionModeCallback)!!, RoboMenuItem(1))
        note.get().binding.dediButton.performClick()
        assertEquals(View.GONE, note.get().binding.dediButton.visibility)
        notes.recreate()
        val row = clickRow(notes.get(), R.id.notesRecycler, 7)
        assertTrue(row.getStringExtra("recText")!!.contains("<sub>"))
        val again = open<CurrentNoteActivity>(row).recreate().get().binding.extraTextA.text!!
        assertEquals("H2O x<y & 10", again.toString().trim())
        assertEquals(1, again.getSpans(0, again.length, SubscriptSpan::class.java).size)
        assertEquals(1, again.getSpans(0, again.length, SuperscriptSpan::class.java).size)
    }
}
