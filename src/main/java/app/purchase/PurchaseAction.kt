/*
 * Turns an integer type code into one paywall purchase. Each call to invoke first logs the chosen
 * plan and entry point through AnalyticsLogger, then asks BillingViewModel to start either a
 * subscription or a lifetime purchase for a fixed product id. The class keeps no mutable state, so
 * every call repeats both steps with the constructor's values. Codes 0 through 28 are listed one
 * by one, many sharing identical branches, and any other value takes the else branch. Entry points
 * are "top" or "bot", and product ids come in plain and "_local" forms.
 */
package app.purchase

import android.content.Context
import androidx.activity.ComponentActivity
import app.analytics.AnalyticsLogger
import billing.BillingViewModel

/**
 * Implementing Function0<Unit> lets an instance be passed wherever a () -> Unit is expected. The
 * context must really be a ComponentActivity, because every branch casts it to one and a plain
 * Context would throw ClassCastException when invoked.
 */
internal class PurchaseAction(
    private val userId: String,
    private val email: String,
    private val purchaseFlow: BillingViewModel,
    private val context: Context,
    // Selects which plan, product id and entry point this action purchases.
    private val type: Int,
) : Function0<Unit> {
    /**
     * The when is used as an expression of type Unit, so each branch's value is its last call.
     * Logging always happens before the billing call within a branch.
     */
    override fun invoke(): Unit =
        when (type) {
            // Code 0 is identical to codes 18 and 28: entry point "bot", plan "1", product
            // "only_month1".
            0 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "bot", plan = "1")
                // For subscriptions the plan string passed last is the same one just logged, so
                // the analytics event and the purchase carry matching plan values.
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month1", userId, email, "bot", "1")
            }
            // Code 1 matches code 12 and the else branch, so a changed or unknown code still ends
            // up buying the 12-month "bot" subscription.
            1 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "bot", plan = "12")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month12", userId, email, "bot", "12")
            }
            2 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "top", plan = "1")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month1", userId, email, "top", "1")
            }
            3 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "top", plan = "6")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month6", userId, email, "top", "6")
            }
            4 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "top", plan = "12")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month12", userId, email, "top", "12")
            }
            5 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "top", plan = "lifetime")
                // Arguments are positional, and here email comes before userId, the reverse of the
                // purchaseSubscription calls, so this order must follow purchaseLifetime's own
                // parameter order. No plan value is passed; "lifetime" appears only in the log
                // event.
                purchaseFlow.purchaseLifetime(context as ComponentActivity, "pro_lifetime_local", email, userId, "top")
            }
            6 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "bot", plan = "lifetime")
                purchaseFlow.purchaseLifetime(context as ComponentActivity, "pro_lifetime_local", email, userId, "bot")
            }
            // Codes 7 through 11 follow codes 0 through 4 in entry point and plan, but use the
            // "_local" product ids.
            7 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "bot", plan = "1")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month1_local", userId, email, "bot", "1")
            }
            8 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "bot", plan = "12")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month12_local", userId, email, "bot", "12")
            }
            9 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "top", plan = "1")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month1_local", userId, email, "top", "1")
            }
            10 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "top", plan = "6")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month6_local", userId, email, "top", "6")
            }
            // Worked example: type 11 logs entryPoint "top" and plan "12", then buys
            // "only_month12_local" with entry point "top" and plan "12".
            11 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "top", plan = "12")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month12_local", userId, email, "top", "12")
            }
            // Codes 12 through 15 use the plain product ids, with the same entry points and plans
            // as codes 1 through 4.
            12 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "bot", plan = "12")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month12", userId, email, "bot", "12")
            }
            13 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "top", plan = "1")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month1", userId, email, "top", "1")
            }
            14 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "top", plan = "6")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month6", userId, email, "top", "6")
            }
            15 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "top", plan = "12")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month12", userId, email, "top", "12")
            }
            // Codes 16 and 17 are the plain "pro_lifetime" counterparts of codes 5 and 6, which
            // buy "pro_lifetime_local".
            16 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "top", plan = "lifetime")
                purchaseFlow.purchaseLifetime(context as ComponentActivity, "pro_lifetime", email, userId, "top")
            }
            17 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "bot", plan = "lifetime")
                purchaseFlow.purchaseLifetime(context as ComponentActivity, "pro_lifetime", email, userId, "bot")
            }
            18 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "bot", plan = "1")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month1", userId, email, "bot", "1")
            }
            // Codes 19 through 25 all use "_local" products: 19 is the "bot" 12-month plan, 20 to
            // 22 are the "top" 1, 6 and 12-month plans, 23 and 24 are the lifetime pair, and 25 is
            // the "bot" 1-month plan.
            19 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "bot", plan = "12")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month12_local", userId, email, "bot", "12")
            }
            20 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "top", plan = "1")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month1_local", userId, email, "top", "1")
            }
            21 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "top", plan = "6")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month6_local", userId, email, "top", "6")
            }
            22 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "top", plan = "12")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month12_local", userId, email, "top", "12")
            }
            23 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "top", plan = "lifetime")
                purchaseFlow.purchaseLifetime(context as ComponentActivity, "pro_lifetime_local", email, userId, "top")
            }
            24 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "bot", plan = "lifetime")
                purchaseFlow.purchaseLifetime(context as ComponentActivity, "pro_lifetime_local", email, userId, "bot")
            }
            25 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "bot", plan = "1")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month1_local", userId, email, "bot", "1")
            }
            // Codes 26 and 27 repeat codes 16 and 17 exactly, buying plain "pro_lifetime" from
            // "top" and "bot".
            26 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "top", plan = "lifetime")
                purchaseFlow.purchaseLifetime(context as ComponentActivity, "pro_lifetime", email, userId, "top")
            }
            27 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "bot", plan = "lifetime")
                purchaseFlow.purchaseLifetime(context as ComponentActivity, "pro_lifetime", email, userId, "bot")
            }
            28 -> {
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "bot", plan = "1")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month1", userId, email, "bot", "1")
            }
            else -> {
                // Any code outside 0..28, for example 29 or -1, reaches this branch and gets the
                // same result as codes 1 and 12: a "bot" 12-month purchase of "only_month12". An
                // invalid type therefore never fails here; it still logs and starts this purchase.
                AnalyticsLogger.logPaywallPlanSelected(userId = userId, email = email, entryPoint = "bot", plan = "12")
                purchaseFlow.purchaseSubscription(context as ComponentActivity, "only_month12", userId, email, "bot", "12")
            }
        }
}
