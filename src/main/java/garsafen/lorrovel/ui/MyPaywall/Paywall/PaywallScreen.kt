package garsafen.lorrovel.ui.MyPaywall.Paywall

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.premium.showPurchaseOptions
import billing.BillingViewModel
import billing.subscriptionInfo

/**
 * The plan picker opened for [paywall] (a pw_* key): one-month, twelve-month and lifetime plans
 * with their store prices, and the restore button. The screen closes once pro turns active.
 */
@Composable
fun PaywallScreen(paywall: String) {
    // Needs a context that is the Activity itself; a wrapped context throws ClassCastException
    // here.
    val activity = LocalContext.current as Activity
    val billingVm: BillingViewModel = viewModel()
    // Starts as false until the mediator emits, so the screen stays open until pro is reported
    // active.
    val pro by billingVm.proMediator.observeAsState(false)
    // Keyed on pro, so the effect runs again each time the value changes, and finishes the page
    // once it turns true.
    LaunchedEffect(pro) {
        if (pro) activity.finish()
    }
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // The plan colour is read from subscriptionInfo for "only_month12".
        showPurchaseOptions(activity, billingVm, subscriptionInfo("only_month12").color, billingVm.getLifetimePrice(),
            billingVm.getMonthlyPrice(), billingVm.getYearlyPrice(),
            clickLifetime = { billingVm.purchaseLifetime(activity, "pro_lifetime", paywall, "paywall", "lifetime") },
            click1Month = { billingVm.purchaseSubscription(activity, "only_month1", "paywall", paywall, "1", "1") },
            click12Month = { billingVm.purchaseSubscription(activity, "only_month12", "paywall", paywall, "12", "12") })
    }
}
