package garsafen.lorrovel.other

import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.graphics.ColorUtils
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.AppPrefs
import app.ui.tabs.OtherTabScreen
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.AboutAppActivity
import garsafen.lorrovel.ui.ChangeLanguageActivity
import garsafen.lorrovel.ui.SettingsActivity
import garsafen.lorrovel.ui.main.MainActivity
import garsafen.lorrovel.ui.main.nav.NavigationBarView
import gl.SettingsFragment
import garsafen.lorrovel.idleUntil
import garsafen.lorrovel.semanticsNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class OtherTabTest {

    /**
     * nextStartedActivity removes the intent it returns, so each click's intent is read once.
     */
    private fun click(a: ComponentActivity, text: String): Intent {
        semanticsNodes(a.window.decorView).first { n ->
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } &&
                SemanticsActions.OnClick in n.config
        }.config[SemanticsActions.OnClick].action!!.invoke()
        return shadowOf(a).nextStartedActivity
    }

    /**
     * The tab is hosted in a plain ComponentActivity, without MainActivity around it.
     */
    private fun otherTab(hasPremium: Boolean) = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        .apply { setContent { OtherTabScreen(hasPremium) } }

    // Tall enough for the grid and the three list rows below it.
    @Config(qualifiers = "w400dp-h1200dp")
    @Test
    fun otherTabListsItemsAndOpensThem() {
        val a = otherTab(true)
        val texts = semanticsNodes(a.window.decorView).flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        assertTrue(texts.toString(), texts.containsAll(listOf("Dictionary", "Notes", "Chemical reactions", "Isotopes", "QR code", "Academy", "Settings", "About the app", "Share")))
        assertEquals(SettingsActivity::class.java.name, click(a, "Settings").component!!.className)
        assertEquals(AboutAppActivity::class.java.name, click(a, "About the app").component!!.className)
        val share = click(a, "Share")
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the send intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        // Without premium the pro tiles open the paywall for their feature.
        val paywall = click(otherTab(false), "Dictionary")
        assertEquals("garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall", paywall.component!!.className)
        // Each pro tile names its feature in the paywall's activityName.
        assertEquals("pw_diction", paywall.getStringExtra("activityName"))
    }

    @Test
    fun otherTabTitlesStandOutFromTheTabInBothThemes() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Child 4 is the fifth tab. The index follows the bar's order.
        a.findViewById<NavigationBarView>(R.id.nav_view)!!.getChildAt(4).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tab shows the window's background; night mode is the setting's light theme. The rows'
        // titles are drawn in R.color.white.
        val night = Configuration(a.resources.configuration)
        // Only the night bits change, and the rest of uiMode is kept.
        night.uiMode = Configuration.UI_MODE_NIGHT_YES or (night.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        // The current theme is compared with AppTheme under the night configuration.
        val tabs = listOf(a, ContextThemeWrapper(a.createConfigurationContext(night), R.style.AppTheme)).map { c ->
            val tab = c.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground)).use { it.getColor(0, 0) }
            // 4.5:1 is the WCAG AA contrast minimum for normal text.
            assertTrue(ColorUtils.calculateContrast(c.getColor(R.color.white), tab) > 4.5)
            tab
        }
        // The first colour is the one actually drawn behind the tab.
        assertEquals((a.window.decorView.background as ColorDrawable).color, tabs[0])
        assertNotEquals(tabs[0], tabs[1])
    }

    @Test
    fun themeSettingChangesTheNightMode() {
        val a = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = a.supportFragmentManager.findFragmentById(R.id.settings) as SettingsFragment
        // The switch starts off, so one click turns the light theme on, and the light theme is
        // night mode.
        fragment.findPreference<SwitchPreferenceCompat>("AppLightTheme")!!.performClick()
        assertTrue(AppPrefs(a).defaultPrefs.getBoolean("AppLightTheme", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun aboutShowsItsRowsAndALinkRowOpensIt() {
        val a = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.aboutList)!!
        fun text(position: Int, id: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id)!!.text.toString()
        assertEquals("Version 4.1.6", text(0, R.id.appVersionTv))
        assertEquals("Links", text(3, R.id.title))
        // The row shows the link without a scheme. The click opens it over https.
        assertEquals("instagram.com/example_dev", text(4, R.id.link))
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://instagram.com/example_dev", intent.dataString)
    }

    @Test
    fun languageSearchAndPickInstallThenSaveTheLanguage() {
        val controller = Robolectric.buildActivity(ChangeLanguageActivity::class.java).setup()
        val a = controller.get()
        val list = a.findViewById<RecyclerView>(R.id.languageList)!!
        val search = a.findViewById<EditText>(R.id.searchField)!!
        // The list adapter works out its changes off the main thread.
        search.setText("zzz")
        // The list adapter works out changes off the main thread, so the looper is idled until the
        // count settles.
        idleUntil { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.emptyView)!!.visibility)
        search.setText("deu")
        idleUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, a.findViewById<View>(R.id.emptyView)!!.visibility)
        assertEquals("Deutsch", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.langNameTv)!!.text)
        // German has a locale, so picking it opens the download dialog; its cancel ends the install.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val dialog = a.downloadDialog!!
        // Cancelling leaves the saved language at "val0".
        dialog.findViewById<View>(R.id.btn_cancel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals("val0", AppPrefs(a).getLanguage())
        // Picking again saves "val_de" and recreates the activity.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("val_de", AppPrefs(a).getLanguage())
        // controller.get() now returns the recreated instance.
        assertNotSame(a, controller.get())
        // The recreated activity runs in the German locale.
        assertEquals("de", controller.get().resources.configuration.locales[0].language)
    }
}
