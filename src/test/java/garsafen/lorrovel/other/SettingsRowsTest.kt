package garsafen.lorrovel.other

import android.os.Looper
import android.view.View
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import analytics.session.AnalyticsHolder
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.SettingsActivity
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

    private fun settings(): SettingsFragment {
        val a = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return a.supportFragmentManager.findFragmentById(R.id.settings) as SettingsFragment
    }

    @Test
    fun clearFavouritesEmptiesTheStoredListAfterYes() {
        val fragment = settings()
        val prefs = AnalyticsHolder.getPrefs().favoritesPrefs
        prefs.edit().putString("infoFavoriteDataNew", "j2_pro,j3_pro").commit()
        fragment.findPreference<Preference>("clearFavElInfoList")!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", prefs.getString("infoFavoriteDataNew", null))
        assertEquals(fragment.getString(R.string.sett_toast_clean_favorite_list), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tableFormPickerStoresTheShortForm() {
        val fragment = settings()
        fragment.findPreference<Preference>("form")!!.performClick()
        val grid = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.categoriesGrid)!!
        shadowOf(Looper.getMainLooper()).idle()
        // Row 1 is the short form.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("table2", AnalyticsHolder.getPrefs().defaultPrefs.getString("form", null))
    }
}
