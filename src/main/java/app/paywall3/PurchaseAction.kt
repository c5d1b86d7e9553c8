/*
 * Turns an integer kind into one paywall plan choice. Each invoke logs the selected placement and
 * plan through AnalyticsLogger, then asks billing to start a lifetime purchase or a subscription
 * purchase for a fixed product id. The context is cast to ComponentActivity at every purchase
 * call, so a context that is not one throws ClassCastException after the selection has already
 * been logged. No state is kept between calls. Kinds 15 through 28 and the else branch repeat
 * choices already made by lower kinds.
 */
package app.paywall3

import android.content.Context
import androidx.activity.ComponentActivity
import app.analytics.AnalyticsLogger
import billing.BillingViewModel

/**
 * kind is read only inside invoke, so one instance always starts the same plan; offering a
 * different plan means building another instance.
 */
class PurchaseAction(
    val source: String,
    val campaign: String,
    val billing: BillingViewModel,
    val context: Context,
    val kind: Int
) : () -> Unit {
    /**
     * In every branch the third log argument matches the placement string passed to billing. The
     * fourth is lifetime for purchaseLifetime, or the month count that appears in the subscription
     * product id, such as 12 with only_month12.
     */
    override fun invoke() {
        when (kind) {
            // Kind 0: lifetime plan in the bot placement with pro_lifetime_local; kinds 14 and 28
            // make the same calls.
            0 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "bot", "lifetime")
                // purchaseLifetime gets the product id and placement but no month count, so the
                // lifetime label lives only in the log call.
                billing.purchaseLifetime(
                    context as ComponentActivity,
                    "pro_lifetime_local",
                    campaign,
                    source,
                    "bot"
                )
            }
            // Kind 1: one-month only_month1_local subscription in the bot placement; kind 15 and
            // the else branch make the same calls.
            1 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "bot", "1")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month1_local",
                    source,
                    campaign,
                    "bot",
                    "1"
                )
            }
            // Kind 2: twelve-month only_month12_local in the bot placement; kind 16 repeats it.
            2 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "bot", "12")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month12_local",
                    source,
                    campaign,
                    "bot",
                    "12"
                )
            }
            // Kind 3: one-month only_month1_local for the top placement, as kind 17 also does.
            3 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "top", "1")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month1_local",
                    source,
                    campaign,
                    "top",
                    "1"
                )
            }
            // Kind 4: six-month only_month6_local in the top placement, matched by kind 18; no
            // kind offers a six-month plan in the bot placement.
            4 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "top", "6")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month6_local",
                    source,
                    campaign,
                    "top",
                    "6"
                )
            }
            // Kind 5: twelve-month only_month12_local in the top placement, repeated by kind 19.
            5 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "top", "12")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month12_local",
                    source,
                    campaign,
                    "top",
                    "12"
                )
            }
            // Kinds 6 through 12 use product ids without the _local suffix; kind 6 is twelve-month
            // only_month12 in the bot placement, the same as kind 23.
            6 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "bot", "12")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month12",
                    source,
                    campaign,
                    "bot",
                    "12"
                )
            }
            // Kind 7: one-month only_month1 for the top placement; kind 24 makes the same calls.
            7 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "top", "1")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month1",
                    source,
                    campaign,
                    "top",
                    "1"
                )
            }
            // Kind 8: six-month only_month6 in the top placement, matched by kind 25.
            8 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "top", "6")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month6",
                    source,
                    campaign,
                    "top",
                    "6"
                )
            }
            // Kind 9: twelve-month only_month12 for the top placement, matched by kind 26.
            9 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "top", "12")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month12",
                    source,
                    campaign,
                    "top",
                    "12"
                )
            }
            // Kind 10: lifetime pro_lifetime in the top placement; kind 20 repeats it.
            10 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "top", "lifetime")
                billing.purchaseLifetime(
                    context as ComponentActivity,
                    "pro_lifetime",
                    campaign,
                    source,
                    "top"
                )
            }
            // Kind 11: lifetime pro_lifetime in the bot placement, the same as kind 21.
            11 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "bot", "lifetime")
                billing.purchaseLifetime(
                    context as ComponentActivity,
                    "pro_lifetime",
                    campaign,
                    source,
                    "bot"
                )
            }
            // Kind 12: one-month only_month1 in the bot placement, matched by kind 22, and the
            // last kind whose id has no _local suffix.
            12 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "bot", "1")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month1",
                    source,
                    campaign,
                    "bot",
                    "1"
                )
            }
            // Kinds 13 and 14 return to the suffixed lifetime product; kind 13 is
            // pro_lifetime_local in the top placement, the same as kind 27.
            13 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "top", "lifetime")
                billing.purchaseLifetime(
                    context as ComponentActivity,
                    "pro_lifetime_local",
                    campaign,
                    source,
                    "top"
                )
            }
            // Kind 14: pro_lifetime_local in the bot placement, the same calls as kinds 0 and 28.
            14 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "bot", "lifetime")
                billing.purchaseLifetime(
                    context as ComponentActivity,
                    "pro_lifetime_local",
                    campaign,
                    source,
                    "bot"
                )
            }
            // Kinds 15 to 21 repeat kinds 1, 2, 3, 4, 5, 10 and 11 in that order; kind 15 equals
            // kind 1.
            15 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "bot", "1")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month1_local",
                    source,
                    campaign,
                    "bot",
                    "1"
                )
            }
            // Kind 16 equals kind 2: twelve-month only_month12_local in the bot placement.
            16 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "bot", "12")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month12_local",
                    source,
                    campaign,
                    "bot",
                    "12"
                )
            }
            // Kind 17 equals kind 3: one-month only_month1_local for the top placement.
            17 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "top", "1")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month1_local",
                    source,
                    campaign,
                    "top",
                    "1"
                )
            }
            // Kind 18 equals kind 4, the six-month suffixed plan in the top placement.
            18 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "top", "6")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month6_local",
                    source,
                    campaign,
                    "top",
                    "6"
                )
            }
            // Kind 19 equals kind 5: twelve-month only_month12_local, top placement.
            19 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "top", "12")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month12_local",
                    source,
                    campaign,
                    "top",
                    "12"
                )
            }
            // Kind 20 equals kind 10: lifetime pro_lifetime in the top placement.
            20 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "top", "lifetime")
                billing.purchaseLifetime(
                    context as ComponentActivity,
                    "pro_lifetime",
                    campaign,
                    source,
                    "top"
                )
            }
            // Kind 21 equals kind 11: lifetime pro_lifetime in the bot placement.
            21 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "bot", "lifetime")
                billing.purchaseLifetime(
                    context as ComponentActivity,
                    "pro_lifetime",
                    campaign,
                    source,
                    "bot"
                )
            }
            // Kinds 22 to 28 repeat kinds 12, 6, 7, 8, 9, 13 and 14 in that order; kind 22 equals
            // kind 12.
            22 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "bot", "1")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month1",
                    source,
                    campaign,
                    "bot",
                    "1"
                )
            }
            // Kind 23 equals kind 6: twelve-month only_month12, bot placement.
            23 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "bot", "12")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month12",
                    source,
                    campaign,
                    "bot",
                    "12"
                )
            }
            // Kind 24 equals kind 7: one-month only_month1 for the top placement.
            24 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "top", "1")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month1",
                    source,
                    campaign,
                    "top",
                    "1"
                )
            }
            // Kind 25 equals kind 8: six-month only_month6 in the top placement.
            25 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "top", "6")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month6",
                    source,
                    campaign,
                    "top",
                    "6"
                )
            }
            // Kind 26 equals kind 9: twelve-month only_month12 in the top placement.
            26 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "top", "12")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month12",
                    source,
                    campaign,
                    "top",
                    "12"
                )
            }
            // Kind 27 equals kind 13: pro_lifetime_local in the top placement.
            27 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "top", "lifetime")
                billing.purchaseLifetime(
                    context as ComponentActivity,
                    "pro_lifetime_local",
                    campaign,
                    source,
                    "top"
                )
            }
            // Kind 28 equals kinds 0 and 14: pro_lifetime_local in the bot placement.
            28 -> {
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "bot", "lifetime")
                billing.purchaseLifetime(
                    context as ComponentActivity,
                    "pro_lifetime_local",
                    campaign,
                    source,
                    "bot"
                )
            }
            else -> {
                // Any kind not listed, such as -1 or 29, gets the kind 1 choice, one-month
                // only_month1_local in the bot placement, so an out-of-range kind still starts a
                // purchase.
                AnalyticsLogger.logPaywallPlanSelected(source, campaign, "bot", "1")
                billing.purchaseSubscription(
                    context as ComponentActivity,
                    "only_month1_local",
                    source,
                    campaign,
                    "bot",
                    "1"
                )
            }
        }
    }
}
