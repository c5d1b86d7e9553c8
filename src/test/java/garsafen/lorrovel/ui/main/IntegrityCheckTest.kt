package garsafen.lorrovel.ui.main

import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonParser
import garsafen.lorrovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class IntegrityCheckTest {

    /**
     * Serves data from StandInServer at app.base_url and polls up to tries × 20 ms for a dialog
     * (300 tries ≈ 6 s); the server stops even when the launch fails.
     */
    private fun launch(data: String, tries: Int): MainActivity {
        val server = StandInServer(JsonParser.parseString(data).asJsonObject).start()
        System.setProperty("app.base_url", server.baseUrl)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            var waited = 0
            // sleep lets background requests finish; idle() then runs what they posted to the main
            // thread.
            while (ShadowDialog.getLatestDialog() == null && waited++ < tries) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            return activity
        } finally {
            server.stop()
        }
    }

    @Test
    fun pirateVerdictShowsTheStoreDialog() {
        val activity = launch("""{"violationCodes":[2]}""", 300)
        val dialog = ShadowDialog.getLatestDialog()
        assertFalse(shadowOf(dialog).isCancelable)
        val text = activity.getString(R.string.pirate_dialog_text_root)
        val found = ArrayList<View>()
        dialog.window!!.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, found.size)
        dialog.findViewById<MaterialButton>(R.id.btn_google)!!.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.contains("dialog_pirate_root"))
    }

    @Test
    fun noTokenAndNoVerdictShowsNothing() {
        // With an empty reply, waiting out all 100 tries must leave no dialog shown.
        launch("{}", 100)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
