/*
 * Runs one of several BillingManager housekeeping actions, chosen by caseId when the instance is
 * invoked, so one class serves as several posted callbacks. The cases cover a lost billing
 * connection, setting the restore and launch flags, re-querying prices, and cancelling a wait for
 * the paywall. The default case clears a stale subscribed flag.
 */
package billing

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.android.gms.common.api.internal.h1_2
import d7.b_2

class BillingTask3(private val billing: BillingManager, private val caseId: Int) : () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> {
                BillingManager.logEvent("onBillingServiceDisconnected")
                billing.failPendingLaunch("service_disconnected")
                // The job is cleared before it is called, so it runs only once, and anything it
                // starts can install a new connectionJob without that being overwritten
                // afterwards.
                val cb = billing.connectionJob
                billing.connectionJob = null
                cb?.invoke(ToggleState.ERROR)
            }
            1 -> {
                billing.hideRestoreWait()
                billing.flowLaunched = false
            }
            2 -> {
                billing.restoreDialog = null
                billing.flowLaunched = true
            }

            3 -> {
                val bc = billing.billingClient
                // Prices are queried only when a client exists, reports ready, and the manager is
                // started. Otherwise the call is dropped, not deferred.
                if (bc != null && bc.isReady && billing.started) {
                    billing.queryProductPrices()
                }
            }
            4 -> {
                val timedOut = billing.lastPaywallRequest
                if (timedOut != null) {
                    billing.waitDialog = null
                    timedOut.active = true
                    // The pending timeout is cancelled only if it belongs to this same session
                    // object (identity check), so a timeout for a newer request keeps running.
                    if ((billing.pendingTimeout?.session as PurchaseSession?) === timedOut) {
                        billing.pendingTimeout = null
                        billing.mainHandler.removeCallbacks(billing.pendingTimeoutRunnable)
                    }
                    if (billing.waitTimeoutPosted) {
                        billing.waitTimeoutRunnable?.let { billing.mainHandler.removeCallbacks(it) }
                        billing.waitTimeoutRunnable = null
                        billing.waitTimeoutPosted = false
                    }
                    billing.failUserLeft(timedOut, "wait_cancelled")
                }
            }
            else -> {
                // The subscribed flag is reconsidered only when no check or purchase is in
                // progress and neither entitlement LiveData holds true.
                if (!billing.checkInFlight && !billing.purchaseInFlight &&
                    billing.lifetimeEntitled.value != true &&
                    billing.subscriptionEntitled.value != true
                ) {
                    val app = billing.application
                    val mainPrefs = PreferenceManager.getDefaultSharedPreferences(app)
                    app.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE)
                    app.getSharedPreferences("FavoriteTermsList", Context.MODE_PRIVATE)
                    app.getSharedPreferences("APP_UPDATE", Context.MODE_PRIVATE)
                    // If opening the encrypted store throws, a plain prefs file is read instead.
                    // If that file lacks the keys, the defaults are 72 hours and lastVerifiedAt 0,
                    // and 0 resets the flag.
                    val cfgPrefs = try {
                        val keyBuilder = h1_2(app)
                        keyBuilder.s()
                        b_2.a(app, "billing_secure_prefs", keyBuilder.d())
                    } catch (e: Exception) {
                        app.getSharedPreferences("billing_secure_prefs_fallback", Context.MODE_PRIVATE)
                    }
                    if (mainPrefs.getBoolean("is_subscribed", false)) {
                        val graceMs = cfgPrefs.getInt("offlineGraceHours", 72) * 60L * 60L * 1000L
                        val lastVerified = cfgPrefs.getLong("lastVerifiedAt", 0L)
                        // Example: 72 hours is 259,200,000 ms. A check made 80 hours ago, or never
                        // (0), clears is_subscribed, while one made 10 hours ago keeps it.
                        if (lastVerified <= 0 || System.currentTimeMillis() - lastVerified >= graceMs) {
                            mainPrefs.edit().putBoolean("is_subscribed", false).apply()
                            BillingManager.logEvent("resetProPrefsIfNoAccess")
                        }
                    }
                }
            }
        }
    }
}
