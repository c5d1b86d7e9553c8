/*
 * Handles the result of acknowledging a Play purchase and retries failed acknowledgements. An
 * instance is invoked with the BillingResult. On OK it marks the SKU handled, runs onSuccess,
 * stores the subscribed flag and grants the purchase through BillingManager. On failure it removes
 * the SKU from handledTokens, and a recoverable code schedules a new acknowledge on
 * billing.mainHandler. That acknowledge's listener builds the next AcknowledgeRetry with attempt
 * plus one. A non-recoverable code, or any failure on the third attempt, is reported instead.
 */
package billing

import app.data.AppPrefs
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

class AcknowledgeRetry(
    private val attempt: Int,
    private val billing: BillingManager,
    private val purchase: Purchase,
    private val sku: String,
    private val screenId: String,
    private val mainId: String,
    private val onSuccess: () -> Unit,
    private val restoreFlag: Boolean,
    private val mainFlag: Boolean
) : (BillingResult) -> Unit {
    override fun invoke(result: BillingResult) {
        val t = result
        BillingManager.logEvent("acknowledgeWithRetry")

        if (t.responseCode == BillingClient.BillingResponseCode.OK) {
            // handledTokens is keyed by SKU here. The queued retry below checks it, so a success
            // recorded here makes any pending retry for the same SKU do nothing.
            billing.handledTokens.add(sku)
            onSuccess()
            val p = AppPrefs(billing.application)
            p.setSubscribed(true)
            // On the first attempt the caller's mainFlag is passed through. On later attempts the
            // flag is read back from prefs via BillingManager.isTokenLogged.
            billing.grantPurchase(
                sku,
                restoreFlag,
                screenId,
                if(attempt  >1) BillingManager.isTokenLogged(p,sku) else mainFlag,
                mainId,
            )
        } else {
            billing.handledTokens.remove(sku)
            BillingManager.logEvent("acknowledgeWithRetry")

            // Only the first failure clears purchaseInFlight and posts ElementViewHolder with case
            // 5 after 800 ms, so later failed retries don't repeat it.
            if (attempt == 1) {
                billing.purchaseInFlight = false
                billing.mainHandler.postDelayed(ElementViewHolder(billing, 5), 800L)
            }

            val retryable = t.responseCode in SessionManager.recoverableCodes

            // Attempt 3 fails this check, so one chain makes at most three acknowledge calls. A
            // recoverable code on attempt 3 goes to reportFailure like any other code.
            if (retryable && attempt < 3) {
                val capturedSku = sku
                val capturedToken = purchase.purchaseToken
                val capturedAttempt = attempt
                // Exponential back-off: 2s, then 4s
                billing.mainHandler.postDelayed(
                    {
                        // Skips the retry if the SKU was marked handled during the delay, for
                        // example by another acknowledge that succeeded in the meantime.
                        if (capturedSku !in billing.handledTokens) {
                            val retryParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(capturedToken).build()
                            billing.billingClient?.acknowledgePurchase(retryParams) { retryResult ->
                                AcknowledgeRetry(attempt + 1, billing, purchase, sku, screenId,
                                    mainId, onSuccess, restoreFlag, mainFlag
                                ).invoke(retryResult)
                            }
                        }
                    },
                    2000L * (1L shl (capturedAttempt - 1))
                )

            } else {
                billing.reportFailure(
                    "acknowledge_failed",
                    billing.buildRequest(mainId),
                    t.responseCode, t.debugMessage, "retry_failed"
                )
            }
        }
    }

}
