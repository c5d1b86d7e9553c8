/*
 * Handles the results of the two purchase queries. Each result decrements billing.refreshCount,
 * records in the shared DeferredAction whether an active purchase was found, and updates the
 * optional RestoreResult screen state. It then hands matching purchases to BillingManager. The
 * in-app query fills the DeferredAction's second slot and the subscription query fills its first.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import restore.RestoreResult

class PurchaseCallback(
    val billing: BillingManager,
    val deferred: DeferredAction,
    val screenState: RestoreResult?,
    val screenId: String,
    val kind: Int
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        when (kind) {
            // In-app (lifetime) purchases query
            0 -> {
                // Clamped at zero so an extra callback can't drive the count negative.
                billing.refreshCount = (billing.refreshCount - 1).coerceAtLeast(0)
                val lifetimePurchase =
                    purchases.firstOrNull { it.products.any { product -> BillingManager.lifetimeSkus.contains(product) } && it.purchaseState == Purchase.PurchaseState.PURCHASED
                    }
                // null marks a failed query. DeferredAction runs only when both results are false,
                // so a failure in either query keeps the action from running. Example: both
                // queries OK with no purchases gives false and false, and the action runs.
                val lifetimeActive: Boolean? =
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) lifetimePurchase != null else null
                // Under the lock, the done flags and the check form one step, so only the later of
                // the two queries to finish sees both flags set.
                synchronized(deferred) {
                    deferred.secondDone = true
                    deferred.secondResult = lifetimeActive
                    deferred.tryInvoke()
                }
                screenState?.let { ss ->
                    val newState = when {
                        result.responseCode != BillingClient.BillingResponseCode.OK -> ToggleState.ERROR
                        lifetimePurchase != null -> ToggleState.RESTORED
                        else -> ToggleState.NONE
                    }
                    synchronized(ss) {
                        ss.lifetimeState = newState
                        ss.update()
                    }
                }
                // Only the first PURCHASED lifetime purchase is processed, even if several match.
                if (lifetimePurchase != null) {
                    billing.processLifetimePurchase(lifetimePurchase, false, screenId)
                }
            }

            // Subscription purchases query
            else -> {
                billing.refreshCount = (billing.refreshCount - 1).coerceAtLeast(0)
                BillingManager.logEvent("checkPurchases")
                val sub = purchases.any {
                    BillingManager.monthlySkus.any { sku ->
                        it.products.contains(sku)
                    } &&
                            it.purchaseState == Purchase.PurchaseState.PURCHASED
                }

                val revalidationSuccess = result.responseCode == BillingClient.BillingResponseCode.OK
                val subActive: Boolean? = if (revalidationSuccess) sub else null
                synchronized(deferred) {
                    deferred.firstDone = true
                    deferred.firstResult = subActive
                    deferred.tryInvoke()
                }
                // None/Restored/Error: tells a real "no purchase" apart from a failed query
                screenState?.let { ss ->
                    val newState = when {
                        !revalidationSuccess -> ToggleState.ERROR
                        sub -> ToggleState.RESTORED
                        else -> ToggleState.NONE
                    }
                    synchronized(ss) {
                        ss.subscriptionState = newState
                        ss.update()
                    }
                }

                // Every purchase holding any monthly SKU is handed on here. This loop has no
                // PURCHASED check like the one used for sub above, so pending purchases are
                // processed too.
                for (purchase in purchases) {
                    val products = purchase.products
                    if (products.isEmpty()) continue
                    if (BillingManager.monthlySkus.any { products.contains(it) }) {
                        billing.processSubscriptionPurchase(purchase, false, screenId)
                    }
                }
            }
        }
    }
}
