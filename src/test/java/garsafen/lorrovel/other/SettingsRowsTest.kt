package garsafen.lorrovel.other

import android.os.Looper
import android.view.View
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import analytics.session.AnalyticsHolder
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.ReadElementActivity
import garsafen.lorrovel.ui.SettingsActivity
import garsafen.lorrovel.ui.main.MainActivity
import garsafen.lorrovel.ui.main.nav.NavigationBarView
import garsafen.lorrovel.ui.main.periodic.PeriodicCellViewNew
import garsafen.lorrovel.ui.main.periodic.PeriodicViewGroupNew
import gl.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsRowsTest {

    /**
     * Every test gets a fresh SettingsActivity, and the settings fragment is looked up in
     * R.id.settings. The cast throws if another fragment type sits there.
     */
    private fun settings(): SettingsFragment {
        val a = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Pending fragment work runs on the main looper. Without this idle the fragment may not be
        // attached yet, and the lookup would find nothing.
        shadowOf(Looper.getMainLooper()).idle()
        return a.supportFragmentManager.findFragmentById(R.id.settings) as SettingsFragment
    }

    @Test
    fun clearFavouritesEmptiesTheStoredListAfterYes() {
        val fragment = settings()
        val prefs = AnalyticsHolder.getPrefs().favoritesPrefs
        prefs.edit().putString("infoFavoriteDataNew", "j2_pro,j3_pro").commit()
        fragment.findPreference<Preference>("clearFavElInfoList")!!.performClick()
        // The list is cleared only after "yes" in the confirmation dialog. Clicking the preference
        // alone changes nothing.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The key stays stored and is emptied to "", not removed. A null here would fail.
        assertEquals("", prefs.getString("infoFavoriteDataNew", null))
        assertEquals(fragment.getString(R.string.sett_toast_clean_favorite_list), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tableFormPickerStoresTheShortFormThatTheTableTabShows() {
        // MainActivity is built before the settings change, so its table can be checked after the
        // form switch.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = main.findViewById<NavigationBarView>(R.id.nav_view)!!
        bar.getChildAt(4).performClick()
        val fragment = settings()
        fragment.findPreference<Preference>("form")!!.performClick()
        val grid = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.categoriesGrid)!!
        // The dialog's grid gets its view holders only after this idle. Before it,
        // findViewHolderForAdapterPosition returns null and the !! throws.
        shadowOf(Looper.getMainLooper()).idle()
        // Row 1 is the short form.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("table2", AnalyticsHolder.getPrefs().defaultPrefs.getString("form", null))

        // Back on the Table tab: copper sits under potassium in group I, krypton under nickel in group VIII.
        bar.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val table = main.findViewById<PeriodicViewGroupNew>(R.id.periodicGroup)!!
        // Child indices are atomic number minus one: 18 is potassium (19), 27 nickel (28), 28
        // copper (29) and 35 krypton (36).
        val (k, ni, cu, kr) = listOf(18, 27, 28, 35).map { table.getChildAt(it) }
        assertEquals(k.left, cu.left)
        assertEquals(k.top + PeriodicCellViewNew.cellHeightPx, cu.top)
        assertEquals(ni.left, kr.left)
        assertEquals(ni.top + PeriodicCellViewNew.cellHeightPx, kr.top)
        cu.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ReadElementActivity::class.java.name, opened.component!!.className)
        // The extra is zero-based, so copper, atomic number 29, is sent as 28.
        assertEquals(28, opened.getIntExtra("elementIndex", -1))
        // AnalyticsHolder keeps its preferences from test to test; the others start from the long form.
        AnalyticsHolder.getPrefs().defaultPrefs.edit().remove("form").commit()
    }
}
