package garsafen.lorrovel.qr

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import app.ui.tabs.OtherTabScreen
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import garsafen.lorrovel.R
import garsafen.lorrovel.pro.qr.QRActivity
import garsafen.lorrovel.ui.main.MainActivity
import garsafen.lorrovel.ui.main.nav.NavigationBarView
import garsafen.lorrovel.semanticsNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class QrTest {

    /**
     * This finds the first Compose node whose text equals the given text exactly and that has a
     * click action, then invokes it. first throws if there is no such node. The return is the next
     * started activity, or null.
     */
    private fun click(a: Activity, text: String): Intent? {
        semanticsNodes(a.window.decorView).first { n ->
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } &&
                SemanticsActions.OnClick in n.config
        }.config[SemanticsActions.OnClick].action!!.invoke()
        return shadowOf(a).nextStartedActivity
    }

    @Test
    fun scannedCodeIsSavedOnTheServer() {
        val server = StandInServer().start()
        // The property is set before any activity is built, so the save request goes to the test
        // server.
        System.setProperty("app.base_url", server.baseUrl)
        try {
            val other = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
                .apply { setContent { OtherTabScreen(true) } }
            // The intent from the "QR code" row is what starts QRActivity, so the test follows the
            // app's own path.
            val qr = Robolectric.buildActivity(QRActivity::class.java, click(other, "QR code")).setup().get()
            click(qr, "Scan QR code")
            assertTrue(GmsBarcodeScanning.scanned("4821"))
            var waited = 0
            // The save finishes outside the main looper, so the loop sleeps and idles by turns. It
            // stops at the first toast or after 200 × 20 ms = 4 s.
            while (ShadowToast.getLatestToast() == null && waited++ < 200) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // Exactly one request reached the save path. Its JSON body carries the scanned number
            // as a string.
            assertEquals("4821", server.received["/api/qr/save-number"]!!.single().asJsonObject["number"].asString)
            assertEquals("Успешно синхронизировано", ShadowToast.getTextOfLatestToast())
        } finally {
            // The server is stopped in finally, so a failing assertion does not leave it running.
            server.stop()
        }
    }

    @Test
    fun freeUserGetsThePaywall() {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        launcher.findViewById<NavigationBarView>(R.id.nav_view)!!.getChildAt(4).performClick()
        // With the same row, MainActivity (free user) starts the paywall instead of QRActivity.
        val paywall = click(launcher, "QR code")!!
        assertEquals("garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall", paywall.component!!.className)
        assertEquals("pw_qr", paywall.getStringExtra("activityName"))
    }
}
