/*
 * Turns a paywall plan-button click into two calls: an analytics event for the chosen plan, then a
 * purchase request on the billing view model. The class is itself a no-argument function, so it
 * can be passed anywhere a () -> Unit click callback is expected. Each invoke reads the
 * constructor values and dispatches on variant in a single when. Every branch logs first and buys
 * second, handing both calls the same offerId as paywallId, the same sessionId and the same
 * placement, so the analytics event and the purchase carry matching keys. Monthly plans go through
 * purchaseS with a planId, and lifetime plans go through purchaseL without one.
 */
package lantavio

import android.content.Context
import androidx.activity.ComponentActivity
import app.analytics.AnalyticsLogger
import billing.BillingViewModel

/**
 * Click action for one plan button of the paywall: logs the selected plan and starts its purchase.
 * [variant] picks the plan, the product and the placement ("top" or "bot").
 */
class PaywallAction(
    val offerId: String,
    val sessionId: String,
    val launcher: BillingViewModel,
    val appContext: Context?,
    val variant: Int
) : () -> Unit {
    /**
     * Variants 0 to 28 each have their own branch, and any other value, negative ones included,
     * falls to else. Several variants repeat another's calls exactly. For example, 0, 13 and 25
     * all log placement top with plan 1 and buy only_month1, so changing one of them leaves its
     * twins unchanged.
     */
    override fun invoke(): Unit = when (variant) {
        // Variant 0 is the one-month plan at the top placement. The planId passed to the logger
        // matches the one passed to purchaseS, so both records name plan 1.
        0 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "1")
            // appContext is cast when the button is pressed, not at construction, so it must be a
            // ComponentActivity by then. If it is null or another kind of Context, the cast
            // throws, and the analytics event above has already been logged.
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month1", sessionId = sessionId,
                paywallId = offerId, placement = "top", planId = "1")
        }
        // Variant 1 is the six-month plan at top; plan "6" goes with product only_month6.
        1 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "6")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month6", sessionId = sessionId,
                paywallId = offerId, placement = "top", planId = "6")
        }
        // Variant 2 is the twelve-month plan at top, buying only_month12.
        2 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "12")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month12", sessionId = sessionId,
                paywallId = offerId, placement = "top", planId = "12")
        }
        // Variant 3 is lifetime at top. purchaseL takes no planId, so the string "lifetime"
        // appears only in the analytics event.
        3 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "lifetime")
            launcher.purchaseL(context = appContext as ComponentActivity, productId = "pro_lifetime_local", sessionId = sessionId,
                paywallId = offerId, placement = "top")
        }
        // Variant 4 buys the same product as variant 3. Only the placement differs, "bot" instead
        // of "top", in both the log and the purchase.
        4 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "bot", planId = "lifetime")
            launcher.purchaseL(context = appContext as ComponentActivity, productId = "pro_lifetime_local", sessionId = sessionId,
                paywallId = offerId, placement = "bot")
        }
        // From variant 5 through 9 the product ids carry the _local suffix, while the planIds stay
        // "1", "6" and "12". Analytics plan "1" therefore covers both only_month1 and
        // only_month1_local, and only the product id tells them apart.
        5 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "bot", planId = "1")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month1_local", sessionId = sessionId,
                paywallId = offerId, placement = "bot", planId = "1")
        }
        // Variant 6 is the twelve-month _local product at bot; variant 20 repeats it exactly.
        6 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "bot", planId = "12")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month12_local", sessionId = sessionId,
                paywallId = offerId, placement = "bot", planId = "12")
        }
        // Variants 7, 8 and 9 are the top-placement _local trio for plans 1, 6 and 12. Variants
        // 21, 22 and 23 run the same calls.
        7 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "1")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month1_local", sessionId = sessionId,
                paywallId = offerId, placement = "top", planId = "1")
        }
        8 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "6")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month6_local", sessionId = sessionId,
                paywallId = offerId, placement = "top", planId = "6")
        }
        // Variant 9 completes that trio with only_month12_local.
        9 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "12")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month12_local", sessionId = sessionId,
                paywallId = offerId, placement = "top", planId = "12")
        }
        // Variant 10 buys pro_lifetime, without the suffix, at bot. The else branch runs these
        // same calls, so any unlisted variant behaves like 10.
        10 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "bot", planId = "lifetime")
            launcher.purchaseL(context = appContext as ComponentActivity, productId = "pro_lifetime", sessionId = sessionId,
                paywallId = offerId, placement = "bot")
        }
        // Variant 11 is the one-month plan without the suffix at bot. No other numbered variant
        // repeats it.
        11 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "bot", planId = "1")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month1", sessionId = sessionId,
                paywallId = offerId, placement = "bot", planId = "1")
        }
        // Variant 12 is the twelve-month plan without the suffix at bot, and variant 24 repeats
        // it.
        12 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "bot", planId = "12")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month12", sessionId = sessionId,
                paywallId = offerId, placement = "bot", planId = "12")
        }
        // Variants 13, 14 and 15 repeat variants 0, 1 and 2 call for call, and 25, 26 and 27
        // repeat them once more.
        13 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "1")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month1", sessionId = sessionId,
                paywallId = offerId, placement = "top", planId = "1")
        }
        14 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "6")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month6", sessionId = sessionId,
                paywallId = offerId, placement = "top", planId = "6")
        }
        15 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "12")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month12", sessionId = sessionId,
                paywallId = offerId, placement = "top", planId = "12")
        }
        // Variant 16 buys pro_lifetime at top, and variant 28 repeats it.
        16 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "lifetime")
            launcher.purchaseL(context = appContext as ComponentActivity, productId = "pro_lifetime", sessionId = sessionId,
                paywallId = offerId, placement = "top")
        }
        // Variants 17 through 20 repeat variants 3 through 6: lifetime _local at top and bot, then
        // the one- and twelve-month _local plans at bot.
        17 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "lifetime")
            launcher.purchaseL(context = appContext as ComponentActivity, productId = "pro_lifetime_local", sessionId = sessionId,
                paywallId = offerId, placement = "top")
        }
        18 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "bot", planId = "lifetime")
            launcher.purchaseL(context = appContext as ComponentActivity, productId = "pro_lifetime_local", sessionId = sessionId,
                paywallId = offerId, placement = "bot")
        }
        19 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "bot", planId = "1")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month1_local", sessionId = sessionId,
                paywallId = offerId, placement = "bot", planId = "1")
        }
        // Variant 20, like 6, buys only_month12_local at bot.
        20 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "bot", planId = "12")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month12_local", sessionId = sessionId,
                paywallId = offerId, placement = "bot", planId = "12")
        }
        // Variants 21, 22 and 23 repeat 7, 8 and 9, the top _local plans for 1, 6 and 12 months.
        21 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "1")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month1_local", sessionId = sessionId,
                paywallId = offerId, placement = "top", planId = "1")
        }
        22 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "6")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month6_local", sessionId = sessionId,
                paywallId = offerId, placement = "top", planId = "6")
        }
        23 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "12")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month12_local", sessionId = sessionId,
                paywallId = offerId, placement = "top", planId = "12")
        }
        // Variant 24 repeats variant 12, buying only_month12 at bot.
        24 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "bot", planId = "12")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month12", sessionId = sessionId,
                paywallId = offerId, placement = "bot", planId = "12")
        }
        // Variants 25, 26 and 27 are a third copy of 0, 1 and 2, buying only_month1, only_month6
        // and only_month12 at top.
        25 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "1")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month1", sessionId = sessionId,
                paywallId = offerId, placement = "top", planId = "1")
        }
        26 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "6")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month6", sessionId = sessionId,
                paywallId = offerId, placement = "top", planId = "6")
        }
        27 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "12")
            launcher.purchaseS(context = appContext as ComponentActivity, productId = "only_month12", sessionId = sessionId,
                paywallId = offerId, placement = "top", planId = "12")
        }
        // Variant 28 repeats 16, buying pro_lifetime at top with no planId passed to purchaseL.
        28 -> run {
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "top", planId = "lifetime")
            launcher.purchaseL(context = appContext as ComponentActivity, productId = "pro_lifetime", sessionId = sessionId,
                paywallId = offerId, placement = "top")
        }
        else -> run {
            // Reached for every variant outside 0 to 28, for example 29 or -1. It logs a bot
            // lifetime selection and buys pro_lifetime, the same pair of calls as variant 10.
            AnalyticsLogger.logPaywallPlanSelected(paywallId = offerId, sessionId = sessionId,
                placement = "bot", planId = "lifetime")
            // As in the other lifetime branches, placement is the only label shared with the log
            // call, because purchaseL receives no planId.
            launcher.purchaseL(context = appContext as ComponentActivity, productId = "pro_lifetime", sessionId = sessionId,
                paywallId = offerId, placement = "bot")
        }
    }
}
