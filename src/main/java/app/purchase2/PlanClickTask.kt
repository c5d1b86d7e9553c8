/*
 * Turns a paywall plan tap, identified by an integer mode, into one analytics event followed by
 * one billing request. invoke picks a branch by mode, and every branch first calls
 * AnalyticsLogger.logPaywallPlanSelected with a pair of labels, then asks the BillingViewModel to
 * start either a subscription or a lifetime purchase under a fixed product id. The constructor
 * values are only read, so an instance can be invoked again, and each call repeats both steps. The
 * context must be a ComponentActivity by the time invoke runs.
 */
package app.purchase2

import android.content.Context

import androidx.activity.ComponentActivity

import app.analytics.AnalyticsLogger

import billing.BillingViewModel

/**
 * The mode value selects the plan. Values 0 through 16 each have their own branch, and any other
 * value, including negatives, falls to the else branch.
 */
class PlanClickTask(
    val accountId: String,
    val referrer: String,
    val tracker: BillingViewModel,
    val context: Context,
    val mode: Int,
) : Function0<Any> {
    /**
     * In every branch the log call runs before the purchase call. The ComponentActivity cast sits
     * inside the purchase call, so the selection is already logged if that cast throws
     * ClassCastException.
     */
    override fun invoke(): Any {
        // invoke always returns Unit; the Any return type carries no result from the purchase.
        val out = Unit
        when (mode) {
            // The two labels sent to analytics match the last two labels of the purchase call. For
            // example, mode 0 logs "bot","12" and buys "only_month12_local" with "bot","12". Mode
            // 14 runs the same code as mode 0.
            0 -> {
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "bot", "12")
                tracker.purchaseSubscription(context as ComponentActivity, "only_month12_local", accountId, referrer, "bot", "12")
            }
            // Mode 15 repeats this branch exactly. Likewise mode 16 repeats mode 2, and the else
            // branch repeats mode 3.
            1 -> {
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "top", "1")
                tracker.purchaseSubscription(context as ComponentActivity, "only_month1_local", accountId, referrer, "top", "1")
            }
            2 -> {
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "top", "6")
                tracker.purchaseSubscription(context as ComponentActivity, "only_month6_local", accountId, referrer, "top", "6")
            }
            3 -> {
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "top", "12")
                tracker.purchaseSubscription(context as ComponentActivity, "only_month12_local", accountId, referrer, "top", "12")
            }
            // purchaseLifetime takes referrer before accountId, the reverse of
            // purchaseSubscription, and it has no month label. Modes 4 and 5 use "pro_lifetime",
            // while modes 11 and 12 use "pro_lifetime_local".
            4 -> {
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "top", "lifetime")
                tracker.purchaseLifetime(context as ComponentActivity, "pro_lifetime", referrer, accountId, "top")
            }
            5 -> {
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "bot", "lifetime")
                tracker.purchaseLifetime(context as ComponentActivity, "pro_lifetime", referrer, accountId, "bot")
            }
            // Modes 6 through 10 pass subscription ids without the _local suffix. Every other
            // subscription branch passes the _local form of the same month count.
            6 -> {
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "bot", "1")
                tracker.purchaseSubscription(context as ComponentActivity, "only_month1", accountId, referrer, "bot", "1")
            }
            7 -> {
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "bot", "12")
                tracker.purchaseSubscription(context as ComponentActivity, "only_month12", accountId, referrer, "bot", "12")
            }
            8 -> {
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "top", "1")
                tracker.purchaseSubscription(context as ComponentActivity, "only_month1", accountId, referrer, "top", "1")
            }
            9 -> {
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "top", "6")
                tracker.purchaseSubscription(context as ComponentActivity, "only_month6", accountId, referrer, "top", "6")
            }
            10 -> {
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "top", "12")
                tracker.purchaseSubscription(context as ComponentActivity, "only_month12", accountId, referrer, "top", "12")
            }
            11 -> {
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "top", "lifetime")
                tracker.purchaseLifetime(context as ComponentActivity, "pro_lifetime_local", referrer, accountId, "top")
            }
            12 -> {
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "bot", "lifetime")
                tracker.purchaseLifetime(context as ComponentActivity, "pro_lifetime_local", referrer, accountId, "bot")
            }
            13 -> {
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "bot", "1")
                tracker.purchaseSubscription(context as ComponentActivity, "only_month1_local", accountId, referrer, "bot", "1")
            }
            14 -> {
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "bot", "12")
                tracker.purchaseSubscription(context as ComponentActivity, "only_month12_local", accountId, referrer, "bot", "12")
            }
            15 -> {
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "top", "1")
                tracker.purchaseSubscription(context as ComponentActivity, "only_month1_local", accountId, referrer, "top", "1")
            }
            16 -> {
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "top", "6")
                tracker.purchaseSubscription(context as ComponentActivity, "only_month6_local", accountId, referrer, "top", "6")
            }
            else -> {
                // Any mode outside 0..16 lands here and behaves exactly like mode 3. An unexpected
                // value therefore still starts the "top" 12-month "_local" subscription rather
                // than failing.
                val sessionActive = AnalyticsLogger.sessionActive
                AnalyticsLogger.logPaywallPlanSelected(accountId, referrer, "top", "12")
                tracker.purchaseSubscription(context as ComponentActivity, "only_month12_local", accountId, referrer, "top", "12")
            }
        }
        return out
    }
}
