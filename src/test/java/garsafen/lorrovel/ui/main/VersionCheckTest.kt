package garsafen.lorrovel.ui.main

import android.content.Intent
import android.os.Looper
import analytics.session.AnalyticsHolder
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonParser
import garsafen.lorrovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {

    /**
     * Polls up to 300 × 20 ms (about 6 s) until the condition holds, sleeping for background work
     * and then running what it posted.
     */
    private fun launch(baseUrl: String, until: () -> Boolean): MainActivity {
        System.setProperty("app.base_url", baseUrl)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var waited = 0
        while (!until() && waited++ < 300) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun deactiveVersionShowsTheUpdateDialogElseNothing() {
        val prefs = AnalyticsHolder.getPrefs().defaultPrefs
        val server = StandInServer(JsonParser.parseString(
            """{"versions":[{"versionCode":"4107","versionName":"4.1.6","status":"deactive"}]}""").asJsonObject).start()
        try {
            val activity = launch(server.baseUrl) { ShadowDialog.getLatestDialog() != null }
            assertTrue(prefs.getBoolean("oldVersion", false))
            val dialog = ShadowDialog.getLatestDialog()
            assertFalse(shadowOf(dialog).isCancelable)
            dialog.findViewById<MaterialButton>(R.id.btn_google)!!.performClick()
            val store = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertTrue(store.dataString!!.startsWith("https://play.google.com/store/apps/details?id=garsafen.lorrovel"))
        } finally {
            server.stop()
        }
        // Relaunch with the server stopped: the flag must be cleared, and since shown dialogs
        // count across both launches, 1 means this one showed none.
        launch(server.baseUrl) { !prefs.getBoolean("oldVersion", true) }
        assertEquals(false, prefs.getBoolean("oldVersion", true))
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
