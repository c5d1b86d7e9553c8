/*
 * A suspend block that picks the lifetime check for kind 0, otherwise the subscription check, and
 * asks BillingManager to verify and grant it in a single attempt.
 */
package billing

import kotlinx.coroutines.CoroutineScope

class ChartRenderer(
    private val billingManager: BillingManager,
    private val sku: String,
    private val mainId: String,
    private val isTrial: Boolean,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // kind 0 checks the lifetime purchase, any other kind the subscription
        val subscriptionKind = if (kind == 0) SubscriptionKind.LIFETIME else SubscriptionKind.SUBSCRIPTION
        billingManager.verifyAndGrant(subscriptionKind, sku, mainId, isTrial, maxAttempts = 1)
    }
}
