package billing

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.preference.PreferenceManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.test.core.app.ApplicationProvider
import app.data.AppPrefs
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonParser
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import java.security.KeyPairGenerator
import java.security.Signature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The seeded purchase has the same token, tok-1, as the purchase JSON that
     * purchaseRecordedByTheTestTurnsProOn signs.
     */
    private val server = StandInServer(JsonParser.parseString("""{"purchases": [{"sku": "pro_lifetime",
        "purchaseToken": "tok-1", "entitlement": "LIFETIME", "status": "ACTIVE", "offlineGraceHours": 168,
        "serverTime": "2026-01-01T00:00:00Z"}]}""").asJsonObject).start()

    init {
        System.setProperty("app.base_url", server.baseUrl)
        // The manager lives in a static that outlives a test, so clearing it makes this test build
        // its own.
        BillingManager.instance = null
    }

    @After
    fun stop() {
        server.stop()
        // Resets the key set by purchaseRecordedByTheTestTurnsProOn so the other tests run without
        // it.
        BillingKeys.BASE64_PUBLIC_KEY = ""
        // commit() writes synchronously, so the next test starts with no stored preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
    }

    /**
     * At most 200 rounds of 20 ms, about four seconds. It returns without failing, so the assert
     * after each call reports a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Collects the merged semantics nodes of every Compose root in the view tree.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun text(node: SemanticsNode) =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString { it.text }

    private fun openPaywall(): List<SemanticsNode> {
        val intent = Intent(app, Paywall::class.java).putExtra("activityName", "pw_table")
        val activity = Robolectric.buildActivity(Paywall::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return nodes(activity.window.decorView)
    }

    @Test
    fun paywallOpenedWithItsKeyShowsPlansAndButtons() {
        val texts = openPaywall().map(::text)
        // startsWith, because a merged node joins all its texts with ", ", so a label can be
        // followed by more text.
        listOf("Choose your plan", "1 month", "12 months", "Lifetime", "Restore purchases").forEach { label ->
            assertTrue(label, texts.any { it.startsWith(label) })
        }
    }

    @Test
    fun unpaidPurchaseAttemptLeavesProOff() {
        val vm = BillingViewModel(app)
        vm.proMediator.observeForever { }
        val lifetime = openPaywall().first { text(it).startsWith("Lifetime") }
        lifetime.config[SemanticsActions.OnClick].action!!.invoke()
        val events = FirebaseAnalytics.getInstance(app).events
        // With no product loaded in the test, the purchase flow fails, and the failure is reported
        // only through analytics.
        idleUntil { events.any { it.name == "billing_flow_failed" } }
        val failure = events.last { it.name == "billing_flow_failed" }.params
        assertEquals("product_not_loaded", failure.getString("billing_fail_reason"))
        assertFalse(vm.proMediator.value!!)
    }

    @Test
    fun purchaseRecordedByTheTestTurnsProOn() {
        // A fresh key pair per run. Its public half goes into BillingKeys, so only a purchase
        // signed with its private half verifies.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        BillingKeys.BASE64_PUBLIC_KEY = Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)
        val json = """{"orderId":"GPA.1","productId":"pro_lifetime","purchaseState":0,"purchaseToken":"tok-1","acknowledged":true}"""
        // Signs exactly the bytes of json. Any change to json after this would make the signature
        // fail to verify.
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private)
            update(json.toByteArray())
            Base64.encodeToString(sign(), Base64.NO_WRAP)
        }
        val vm = BillingViewModel(app)
        vm.proMediator.observeForever { }
        assertFalse(vm.proMediator.value!!)
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        vm.billingManager.onPurchasesUpdated(ok, mutableListOf(Purchase(json, signature)))
        // Waits for both the live value and the stored flag, since they may be set at different
        // times.
        idleUntil { vm.proMediator.value == true && AppPrefs(app).isSubscribed }
        assertTrue(vm.proMediator.value!!)
    }

    @Test
    fun restoreWithNoPurchasesLeavesProOff() {
        val vm = BillingViewModel(app)
        vm.proMediator.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        var restored: Boolean? = null
        vm.restorePurchases(onComplete = { restored = it })
        idleUntil { restored != null }
        // assertEquals(false, ...) rather than assertFalse, because restored is nullable and null
        // means the callback never ran.
        assertEquals(false, restored)
        assertFalse(vm.proMediator.value!!)
    }
}
