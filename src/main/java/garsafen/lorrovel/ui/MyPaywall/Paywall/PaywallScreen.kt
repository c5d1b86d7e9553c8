package garsafen.lorrovel.ui.MyPaywall.Paywall

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import billing.BillingViewModel
import garsafen.lorrovel.R

/**
 * The plan picker opened for [paywall] (a pw_* key): one-month, twelve-month and lifetime plans
 * with their store prices, and the restore button. The screen closes once pro turns active.
 */
@Composable
fun PaywallScreen(paywall: String) {
    val activity = LocalContext.current as Activity
    val billingVm: BillingViewModel = viewModel()
    val pro by billingVm.proMediator.observeAsState(false)
    LaunchedEffect(pro) {
        if (pro) activity.finish()
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.pro_screen2_select_title), color = Color.White, fontSize = 22.sp)
        PlanButton(stringResource(R.string.pro_screen2_month1), billingVm.getMonthlyPrice()) {
            billingVm.purchaseSubscription(activity, "only_month1", "paywall", paywall, "1", "1")
        }
        PlanButton(stringResource(R.string.pro_screen2_month12), billingVm.getYearlyPrice()) {
            billingVm.purchaseSubscription(activity, "only_month12", "paywall", paywall, "12", "12")
        }
        PlanButton(stringResource(R.string.lifetime_sub_title), billingVm.getLifetimePrice()) {
            billingVm.purchaseLifetime(activity, "pro_lifetime", paywall, "paywall", "lifetime")
        }
        TextButton(onClick = { billingVm.restorePurchases(activity) }) {
            Text(stringResource(R.string.premium_restore_btn), color = Color.White)
        }
    }
}

@Composable
private fun PlanButton(title: String, price: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Text("$title  ${price.replace(",", ".")}")
    }
}
