/*
 * Wraps one paywall plan choice as a no-argument callback. The constructor fixes the account,
 * plan, billing view model, context and an integer kind. Each call to invoke reads kind to pick a
 * placement tag ("top" or "bot"), a product id and a duration tag. Every branch first reports the
 * selection through AnalyticsLogger.logPaywallPlanSelected and then calls BillingViewModel, using
 * purchaseLifetime for lifetime products and purchaseSubscription for monthly ones. Nothing is
 * stored between calls, so invoking the same instance again repeats the same two calls, and
 * because it implements () -> Unit it can be passed wherever a plain Kotlin function is expected.
 */
package app.fields

import android.content.Context
import androidx.activity.ComponentActivity
import app.analytics.AnalyticsLogger
import billing.BillingViewModel

/**
 * Kinds 0 to 6 map to product ids without a suffix and kinds 7 to 13 to the same layout with
 * "_local" ids. Kinds 14 to 27 repeat 0 to 13 call for call, 28 repeats 0, and any other value,
 * including negatives, gets the same calls as 1. context is used only through a cast to
 * ComponentActivity, so an instance built with any other Context throws ClassCastException when
 * invoked.
 */
class PurchaseAction(
    private val accountId: String,
    private val planId: String,
    private val billing: BillingViewModel,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
        /**
         * In every branch the logger call comes before the purchase call, and the cast of context
         * happens only while the purchase arguments are evaluated. A context that is not a
         * ComponentActivity therefore still produces the analytics event before the
         * ClassCastException is thrown.
         */
        override fun invoke() {
            // The "top" placement offers lifetime, 1, 6 and 12 month choices, while "bot" offers
            // only lifetime, 1 and 12. In each branch the duration tag given to the logger matches
            // the month count in the product id, or is "lifetime" for the lifetime products.
            when (kind) {
                // Lifetime purchases take the product id, then planId before accountId, then the
                // placement tag. No duration tag is passed, unlike the subscription calls.
                0 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "top", "lifetime")
                    billing.purchaseLifetime(
                        context as ComponentActivity,
                        "pro_lifetime",
                        planId,
                        accountId,
                        "top"
                    )
                }

                // Same product as kind 0; only the placement tag changes from "top" to "bot", in
                // both the log event and the purchase call.
                1 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "bot", "lifetime")
                    billing.purchaseLifetime(
                        context as ComponentActivity,
                        "pro_lifetime",
                        planId,
                        accountId,
                        "bot"
                    )
                }

                // Subscription purchases take accountId before planId, the reverse of the lifetime
                // calls, followed by the placement tag and the same duration tag the logger
                // receives.
                2 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "bot", "1")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month1",
                        accountId,
                        planId,
                        "bot",
                        "1"
                    )
                }

                3 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "bot", "12")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month12",
                        accountId,
                        planId,
                        "bot",
                        "12"
                    )
                }

                // Same product as kind 2, "only_month1", but with the "top" placement tag in both
                // calls.
                4 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "top", "1")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month1",
                        accountId,
                        planId,
                        "top",
                        "1"
                    )
                }

                // The six-month product appears only with the "top" placement; no branch pairs
                // "only_month6" or "only_month6_local" with "bot".
                5 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "top", "6")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month6",
                        accountId,
                        planId,
                        "top",
                        "6"
                    )
                }

                // The twelve-month product is offered under both placements: kind 3 sends it with
                // "bot" and this branch with "top".
                6 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "top", "12")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month12",
                        accountId,
                        planId,
                        "top",
                        "12"
                    )
                }

                // From here to kind 13 the branches mirror kinds 0 to 6 in order. Each product id
                // gains the "_local" suffix, while the placement and duration tags stay the same.
                7 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "top", "lifetime")
                    billing.purchaseLifetime(
                        context as ComponentActivity,
                        "pro_lifetime_local",
                        planId,
                        accountId,
                        "top"
                    )
                }

                8 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "bot", "lifetime")
                    billing.purchaseLifetime(
                        context as ComponentActivity,
                        "pro_lifetime_local",
                        planId,
                        accountId,
                        "bot"
                    )
                }

                // The logger receives no product id, so the event from this branch carries the
                // same four values as the event from kind 2.
                9 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "bot", "1")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month1_local",
                        accountId,
                        planId,
                        "bot",
                        "1"
                    )
                }

                // Bottom yearly choice with the suffixed id; kind 24 repeats it.
                10 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "bot", "12")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month12_local",
                        accountId,
                        planId,
                        "bot",
                        "12"
                    )
                }

                11 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "top", "1")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month1_local",
                        accountId,
                        planId,
                        "top",
                        "1"
                    )
                }

                12 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "top", "6")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month6_local",
                        accountId,
                        planId,
                        "top",
                        "6"
                    )
                }

                // Last of the "_local" group; kind 13 mirrors kind 6 with the suffixed id.
                13 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "top", "12")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month12_local",
                        accountId,
                        planId,
                        "top",
                        "12"
                    )
                }

                // Kinds 14 to 27 repeat kinds 0 to 13 one for one, with the same product ids,
                // argument order and tags. In that range, kind n and kind n + 14 behave the same.
                14 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "top", "lifetime")
                    billing.purchaseLifetime(
                        context as ComponentActivity,
                        "pro_lifetime",
                        planId,
                        accountId,
                        "top"
                    )
                }

                // Kind 15 matches kind 1 and the else branch, so kind 1, kind 15 and every
                // unlisted kind lead to the same bottom lifetime purchase.
                15 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "bot", "lifetime")
                    billing.purchaseLifetime(
                        context as ComponentActivity,
                        "pro_lifetime",
                        planId,
                        accountId,
                        "bot"
                    )
                }

                16 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "bot", "1")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month1",
                        accountId,
                        planId,
                        "bot",
                        "1"
                    )
                }

                17 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "bot", "12")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month12",
                        accountId,
                        planId,
                        "bot",
                        "12"
                    )
                }

                18 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "top", "1")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month1",
                        accountId,
                        planId,
                        "top",
                        "1"
                    )
                }

                19 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "top", "6")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month6",
                        accountId,
                        planId,
                        "top",
                        "6"
                    )
                }

                20 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "top", "12")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month12",
                        accountId,
                        planId,
                        "top",
                        "12"
                    )
                }

                21 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "top", "lifetime")
                    billing.purchaseLifetime(
                        context as ComponentActivity,
                        "pro_lifetime_local",
                        planId,
                        accountId,
                        "top"
                    )
                }

                22 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "bot", "lifetime")
                    billing.purchaseLifetime(
                        context as ComponentActivity,
                        "pro_lifetime_local",
                        planId,
                        accountId,
                        "bot"
                    )
                }

                23 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "bot", "1")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month1_local",
                        accountId,
                        planId,
                        "bot",
                        "1"
                    )
                }

                24 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "bot", "12")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month12_local",
                        accountId,
                        planId,
                        "bot",
                        "12"
                    )
                }

                25 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "top", "1")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month1_local",
                        accountId,
                        planId,
                        "top",
                        "1"
                    )
                }

                26 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "top", "6")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month6_local",
                        accountId,
                        planId,
                        "top",
                        "6"
                    )
                }

                27 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "top", "12")
                    billing.purchaseSubscription(
                        context as ComponentActivity,
                        "only_month12_local",
                        accountId,
                        planId,
                        "top",
                        "12"
                    )
                }

                // Kind 28 makes the same calls as kinds 0 and 14.
                28 -> {
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "top", "lifetime")
                    billing.purchaseLifetime(
                        context as ComponentActivity,
                        "pro_lifetime",
                        planId,
                        accountId,
                        "top"
                    )
                }

                else -> {
                    // Any kind not listed above, including negative values and anything over 28,
                    // ends here. It behaves like kind 1: a "bot" lifetime purchase of
                    // "pro_lifetime".
                    AnalyticsLogger.logPaywallPlanSelected(accountId, planId, "bot", "lifetime")
                    billing.purchaseLifetime(
                        context as ComponentActivity,
                        "pro_lifetime",
                        planId,
                        accountId,
                        "bot"
                    )
                }
            }
        }
    }
