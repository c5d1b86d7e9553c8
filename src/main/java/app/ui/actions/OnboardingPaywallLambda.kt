/*
 * Turns an integer action code into one onboarding paywall step, run when the function object is
 * invoked with no arguments. Codes 0 and 1 start the general billing flow. Codes 2 and 3 log a
 * plan choice and then buy the lifetime product. Codes 4 to 7, and any other value, log a plan
 * choice and then buy a subscription. Every logging branch uses the same screen and source strings
 * and differs only in position, "top" or "bot", and plan.
 */
package app.ui.actions

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import billing.BillingViewModel
import app.analytics.AnalyticsLogger

class OnboardingPaywallLambda(
    private val paywallManager: BillingViewModel,
    private val context: Context,
    private val actionType: Int
) : () -> Unit {

    override fun invoke() {
        // Any code outside 0 to 7, including negative codes, falls to the else branch, which logs
        // and buys the 12-month subscription at the top position.
        when (actionType) {

            0 -> {
                // The safe cast `as?` gives null when the context is not an Activity, so this line
                // passes null to startBillingFlow instead of throwing.
                paywallManager.startBillingFlow(context as? Activity)
            }

            1 -> {
                paywallManager.startBillingFlow(context as? Activity)
            }

            2 -> { // top_life
                // The plan choice is logged before the purchase call, so the event is recorded
                // whatever the purchase call then does.
                AnalyticsLogger.logPaywallPlanSelected(
                    "onboarding2_with_paywall",
                    "ONBOARD_PAYWALL",
                    "top",
                    "lifetime")
                // The hard cast requires the context to be a ComponentActivity; otherwise it
                // throws ClassCastException after the event above has already been logged.
                paywallManager.purchaseLifetime(context as ComponentActivity, "pro_lifetime", "ONBOARD_PAYWALL", "onboarding2_with_paywall", "top")
            }

            3 -> { // bottom_life
                AnalyticsLogger.logPaywallPlanSelected(
                    "onboarding2_with_paywall",
                    "ONBOARD_PAYWALL",
                    "bot",
                    "lifetime")
                paywallManager.purchaseLifetime(context as ComponentActivity, "pro_lifetime", "ONBOARD_PAYWALL", "onboarding2_with_paywall", "bot")
            }

            4 -> { // bottom_month1
                AnalyticsLogger.logPaywallPlanSelected(
                    "onboarding2_with_paywall",
                    "ONBOARD_PAYWALL",
                    "bot",
                    "1")
                // The product id and the last argument stay paired: "only_month1" with "1",
                // "only_month6" with "6", and "only_month12" with "12". Each pair matches the plan
                // value logged just above it.
                paywallManager.purchaseSubscription(context as ComponentActivity,
                    "only_month1",
                    "onboarding2_with_paywall",
                    "ONBOARD_PAYWALL",
                    "bot",
                    "1"
                )
            }

            5 -> { //bottom_month12
                AnalyticsLogger.logPaywallPlanSelected(
                    "onboarding2_with_paywall",
                    "ONBOARD_PAYWALL",
                    "bot",
                    "12")
                paywallManager.purchaseSubscription(context as ComponentActivity,
                    "only_month12",
                    "onboarding2_with_paywall",
                    "ONBOARD_PAYWALL",
                    "bot",
                    "12"
                )
            }

            6 -> { //top_month1
                AnalyticsLogger.logPaywallPlanSelected(
                    "onboarding2_with_paywall",
                    "ONBOARD_PAYWALL",
                    "top",
                    "1")
                paywallManager.purchaseSubscription(context as ComponentActivity,
                    "only_month1",
                    "onboarding2_with_paywall",
                    "ONBOARD_PAYWALL",
                    "top",
                    "1"
                )
            }

            7 -> { //top_month6
                AnalyticsLogger.logPaywallPlanSelected(
                    "onboarding2_with_paywall",
                    "ONBOARD_PAYWALL",
                    "top",
                    "6")
                paywallManager.purchaseSubscription(context as ComponentActivity,
                    "only_month6",
                    "onboarding2_with_paywall",
                    "ONBOARD_PAYWALL",
                    "top",
                    "6"
                )
            }

            else -> { //top_month12
                AnalyticsLogger.logPaywallPlanSelected(
                    "onboarding2_with_paywall",
                    "ONBOARD_PAYWALL",
                    "top",
                    "12")
                paywallManager.purchaseSubscription(context as ComponentActivity,
                    "only_month12",
                    "onboarding2_with_paywall",
                    "ONBOARD_PAYWALL",
                    "top",
                    "12"
                )
            }
        }
    }
}
