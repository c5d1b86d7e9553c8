/*
 * Turns a paywall button press into an analytics event followed by a billing request. A
 * PurchaseClickHandler is built with an owner identifier, an item identifier, a BillingViewModel,
 * a Context and an integer variant. Because it implements Function0<Unit>, it can be passed
 * wherever a () -> Unit is expected and called with no arguments. On each call, invoke picks a
 * branch by variant, logs the plan selection through AnalyticsTracker, then calls either
 * purchaseSubscription or purchaseLifetime on the view model with a fixed product ID. The handler
 * keeps no mutable state of its own, since every field is a val set at construction.
 */
package app.paywall2

import android.content.Context
import androidx.activity.ComponentActivity
import analytics.AnalyticsTracker
import billing.BillingViewModel

/**
 * ownerId is sent to analytics as os and to billing as id, and itemId is sent as type and as sub.
 * variant selects one of 29 explicit branches, 0 through 28, and any other value, including a
 * negative one, falls to the else branch. context must be a ComponentActivity whenever invoke
 * runs, because every branch casts it before calling the view model. Any other Context type makes
 * that cast throw ClassCastException.
 */
class PurchaseClickHandler(
    val ownerId: String,
    val itemId: String,
    val launcher: BillingViewModel,
    val context: Context,
    val variant: Int
) : Function0<Unit> {
    /**
     * Produces no value; its whole effect is the two calls made by the chosen branch. In every
     * branch the analytics call comes first and the purchase call second, so the selection is
     * already logged if the later cast or purchase call throws. Lifetime branches call
     * purchaseLifetime, which takes no plan argument, so their plan "lifetime" reaches only the
     * analytics event. Subscription branches pass the same plan string to both calls.
     */
    override fun invoke(): Unit {
        // Each variant is one paywall button: log the chosen plan, then start its purchase flow.
        when (variant) {
            // Variant 0 uses "bot", plan "1" and only_month1. Variants 14 and 24 make exactly the
            // same calls, so editing this branch alone leaves them unchanged.
            0 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                // os and type carry ownerId and itemId, while the variant and plan values here are
                // literals chosen by the branch, not read from the fields.
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "bot",
                    plan = "1"
                )
                // The cast to ComponentActivity runs here, after the event is logged. productId is
                // the only argument that differs from variant 3, which passes only_month1_local.
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month1",
                    id = ownerId,
                    sub = itemId,
                    variant = "bot",
                    plan = "1"
                )
            }
            // Variant 1 uses "top" and lifetime with pro_lifetime_local. Variant 15 and the else
            // branch repeat these calls exactly.
            1 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "top",
                    plan = "lifetime"
                )
                // sub and id appear in the opposite order from the purchaseSubscription calls, but
                // both are named arguments, so each still binds to its own parameter.
                launcher.purchaseLifetime(
                    context = context as ComponentActivity,
                    productId = "pro_lifetime_local",
                    sub = itemId,
                    id = ownerId,
                    variant = "top"
                )
            }
            // Variant 2 uses "bot" and lifetime with pro_lifetime_local, and variant 16 is
            // identical to it.
            2 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "bot",
                    plan = "lifetime"
                )
                launcher.purchaseLifetime(
                    context = context as ComponentActivity,
                    productId = "pro_lifetime_local",
                    sub = itemId,
                    id = ownerId,
                    variant = "bot"
                )
            }
            // Variant 3 uses "bot", plan "1" and only_month1_local, and variant 17 is identical to
            // it.
            3 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "bot",
                    plan = "1"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month1_local",
                    id = ownerId,
                    sub = itemId,
                    variant = "bot",
                    plan = "1"
                )
            }
            // Variant 4 uses "bot", plan "12" and only_month12_local, and variant 18 is identical
            // to it.
            4 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "bot",
                    plan = "12"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month12_local",
                    id = ownerId,
                    sub = itemId,
                    variant = "bot",
                    plan = "12"
                )
            }
            // Variant 5 uses "top", plan "1" and only_month1_local, and variant 19 is identical to
            // it.
            5 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "top",
                    plan = "1"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month1_local",
                    id = ownerId,
                    sub = itemId,
                    variant = "top",
                    plan = "1"
                )
            }
            // Variant 6 uses "top", plan "6" and only_month6_local, and variant 20 is identical to
            // it.
            6 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "top",
                    plan = "6"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month6_local",
                    id = ownerId,
                    sub = itemId,
                    variant = "top",
                    plan = "6"
                )
            }
            // Variant 7 uses "top", plan "12" and only_month12_local, and variant 21 is identical
            // to it.
            7 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "top",
                    plan = "12"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month12_local",
                    id = ownerId,
                    sub = itemId,
                    variant = "top",
                    plan = "12"
                )
            }
            // Variant 8 uses "bot", plan "12" and only_month12. It matches variant 4 except for
            // the product ID, which has no _local suffix. Variant 25 is identical to it.
            8 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "bot",
                    plan = "12"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month12",
                    id = ownerId,
                    sub = itemId,
                    variant = "bot",
                    plan = "12"
                )
            }
            // Variant 9 uses "top", plan "1" and only_month1, and variant 26 is identical to it.
            9 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "top",
                    plan = "1"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month1",
                    id = ownerId,
                    sub = itemId,
                    variant = "top",
                    plan = "1"
                )
            }
            // Variant 10 uses "top", plan "6" and only_month6, and variant 27 is identical to it.
            10 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "top",
                    plan = "6"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month6",
                    id = ownerId,
                    sub = itemId,
                    variant = "top",
                    plan = "6"
                )
            }
            // Variant 11 uses "top", plan "12" and only_month12, and variant 28 is identical to
            // it.
            11 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "top",
                    plan = "12"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month12",
                    id = ownerId,
                    sub = itemId,
                    variant = "top",
                    plan = "12"
                )
            }
            // Variant 12 uses "top" and lifetime with pro_lifetime. It differs from variant 1 only
            // in the product ID. Variant 22 is identical to it.
            12 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "top",
                    plan = "lifetime"
                )
                launcher.purchaseLifetime(
                    context = context as ComponentActivity,
                    productId = "pro_lifetime",
                    sub = itemId,
                    id = ownerId,
                    variant = "top"
                )
            }
            // Variant 13 uses "bot" and lifetime with pro_lifetime. It differs from variant 2 only
            // in the product ID. Variant 23 is identical to it.
            13 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "bot",
                    plan = "lifetime"
                )
                launcher.purchaseLifetime(
                    context = context as ComponentActivity,
                    productId = "pro_lifetime",
                    sub = itemId,
                    id = ownerId,
                    variant = "bot"
                )
            }
            // From here on, each numbered branch repeats an earlier one. Variant 14 uses "bot",
            // plan "1" and only_month1, the same as variants 0 and 24.
            14 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "bot",
                    plan = "1"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month1",
                    id = ownerId,
                    sub = itemId,
                    variant = "bot",
                    plan = "1"
                )
            }
            // Variant 15 uses "top" and lifetime with pro_lifetime_local, the same as variant 1
            // and the else branch.
            15 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "top",
                    plan = "lifetime"
                )
                launcher.purchaseLifetime(
                    context = context as ComponentActivity,
                    productId = "pro_lifetime_local",
                    sub = itemId,
                    id = ownerId,
                    variant = "top"
                )
            }
            // Variant 16 uses "bot" and lifetime with pro_lifetime_local, the same as variant 2.
            16 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "bot",
                    plan = "lifetime"
                )
                launcher.purchaseLifetime(
                    context = context as ComponentActivity,
                    productId = "pro_lifetime_local",
                    sub = itemId,
                    id = ownerId,
                    variant = "bot"
                )
            }
            // Variant 17 uses "bot", plan "1" and only_month1_local, the same as variant 3.
            17 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "bot",
                    plan = "1"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month1_local",
                    id = ownerId,
                    sub = itemId,
                    variant = "bot",
                    plan = "1"
                )
            }
            // Variant 18 uses "bot", plan "12" and only_month12_local, the same as variant 4.
            18 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "bot",
                    plan = "12"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month12_local",
                    id = ownerId,
                    sub = itemId,
                    variant = "bot",
                    plan = "12"
                )
            }
            // Variant 19 uses "top", plan "1" and only_month1_local, the same as variant 5.
            19 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "top",
                    plan = "1"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month1_local",
                    id = ownerId,
                    sub = itemId,
                    variant = "top",
                    plan = "1"
                )
            }
            // Variant 20 uses "top", plan "6" and only_month6_local, the same as variant 6.
            20 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "top",
                    plan = "6"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month6_local",
                    id = ownerId,
                    sub = itemId,
                    variant = "top",
                    plan = "6"
                )
            }
            // Variant 21 uses "top", plan "12" and only_month12_local, the same as variant 7.
            21 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "top",
                    plan = "12"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month12_local",
                    id = ownerId,
                    sub = itemId,
                    variant = "top",
                    plan = "12"
                )
            }
            // Variant 22 uses "top" and lifetime with pro_lifetime, the same as variant 12.
            22 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "top",
                    plan = "lifetime"
                )
                launcher.purchaseLifetime(
                    context = context as ComponentActivity,
                    productId = "pro_lifetime",
                    sub = itemId,
                    id = ownerId,
                    variant = "top"
                )
            }
            // Variant 23 uses "bot" and lifetime with pro_lifetime, the same as variant 13.
            23 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "bot",
                    plan = "lifetime"
                )
                launcher.purchaseLifetime(
                    context = context as ComponentActivity,
                    productId = "pro_lifetime",
                    sub = itemId,
                    id = ownerId,
                    variant = "bot"
                )
            }
            // Variant 24 uses "bot", plan "1" and only_month1, the same as variants 0 and 14.
            24 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "bot",
                    plan = "1"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month1",
                    id = ownerId,
                    sub = itemId,
                    variant = "bot",
                    plan = "1"
                )
            }
            // Variant 25 uses "bot", plan "12" and only_month12, the same as variant 8.
            25 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "bot",
                    plan = "12"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month12",
                    id = ownerId,
                    sub = itemId,
                    variant = "bot",
                    plan = "12"
                )
            }
            // Variant 26 uses "top", plan "1" and only_month1, the same as variant 9.
            26 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "top",
                    plan = "1"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month1",
                    id = ownerId,
                    sub = itemId,
                    variant = "top",
                    plan = "1"
                )
            }
            // Variant 27 uses "top", plan "6" and only_month6, the same as variant 10.
            27 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "top",
                    plan = "6"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month6",
                    id = ownerId,
                    sub = itemId,
                    variant = "top",
                    plan = "6"
                )
            }
            // Variant 28 uses "top", plan "12" and only_month12, the same as variant 11.
            28 -> {
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "top",
                    plan = "12"
                )
                launcher.purchaseSubscription(
                    context = context as ComponentActivity,
                    productId = "only_month12",
                    id = ownerId,
                    sub = itemId,
                    variant = "top",
                    plan = "12"
                )
            }
            else -> {
                // Reached for any variant outside 0 to 28, for example -1 or 29. It logs "top" and
                // lifetime and buys pro_lifetime_local, exactly as variant 1 does. So an
                // out-of-range value still starts a purchase rather than doing nothing.
                val sessionActive = AnalyticsTracker.sessionActive
                AnalyticsTracker.logPaywallPlanSelected(
                    os = ownerId,
                    type = itemId,
                    variant = "top",
                    plan = "lifetime"
                )
                // As in every branch, the cast here throws if context is not a ComponentActivity.
                // That happens only after the lifetime selection has been logged above.
                launcher.purchaseLifetime(
                    context = context as ComponentActivity,
                    productId = "pro_lifetime_local",
                    sub = itemId,
                    id = ownerId,
                    variant = "top"
                )
            }
        }
    }
}
