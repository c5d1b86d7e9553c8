/*
 * Exposes the BillingManager singleton to the UI as LiveData and forwards purchase, restore and
 * consume requests to it. proMediator merges two manager LiveData into one access flag, and each
 * price getter is a Compose function that observes one manager LiveData. Purchase launches run on
 * the caller's thread with an Activity, while restore and consume run in viewModelScope on
 * Dispatchers.IO.
 */
package billing

import android.app.Activity
import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.data.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingViewModel(application: Application) : AndroidViewModel(application) {

    val billingManager: BillingManager =
        BillingManager.getInstance(getApplication<Application>())

    /* =========================
       LIFETIME
       ========================= */
    val proStatus = billingManager.lifetimeEntitled

    /* =========================
       SUBSCRIPTION
       ========================= */
    val proStatusRetry = billingManager.subscriptionEntitled

    val proMediator: MediatorLiveData<Boolean>

    init {
        /* =========================
           AGGREGATOR: hasAccess
           ========================= */
        val hasAccessMediator = MediatorLiveData<Boolean>()

        // Both observers ignore the value they receive and re-read both sources, so each emission
        // also reflects the other source's latest value. The result is false while both are still
        // null.
        val lifetimeObserver = Observer<Boolean> {
            hasAccessMediator.value =
                (proStatus.value == true) || (proStatusRetry.value == true)
        }

        val subscriptionObserver = Observer<Boolean> {
            hasAccessMediator.value =
                (proStatus.value == true) || (proStatusRetry.value == true)
        }

        hasAccessMediator.addSource(proStatus, lifetimeObserver)
        hasAccessMediator.addSource(proStatusRetry, subscriptionObserver)

        proMediator = hasAccessMediator
    }

    /* =========================
       PRICES
       ========================= */

    val monthlyPrice = billingManager.productsState
    /**
     * Each field holds the manager LiveData assigned to it, and the field names don't match the
     * source names, so check this mapping before changing a getter.
     */
    val yearlyPrice = billingManager.purchaseState

    val lifetimePrice = billingManager.pendingState

    val introPrice = billingManager.currencyState

    val trialLabel = billingManager.billingFlowState

    val promoPrice = billingManager.entitlementState

    val upgradePrice = billingManager.gracePeriodState

    val offerPrice = billingManager.offerState

    /**
     * Writes through the viewModel argument, not this. Within the grace window it sets
     * lifetimeEntitled and isSubscribed to true; otherwise it changes nothing. Setting
     * LiveData.value must happen on the main thread. Example: 72 hours is 259,200,000 ms, so a
     * verification 5 hours ago grants access, and lastVerifiedAt 0 never does.
     */
    fun checkOfflineGrace(viewModel: BillingViewModel, prefs: AppPrefs) {
        val lastVerified = prefs.securePrefs.getLong("lastVerifiedAt", 0L)
        val graceHours = prefs.securePrefs.getInt("offlineGraceHours", 72)

        val graceMs = graceHours * 60L * 60L * 1000L
        val elapsed = System.currentTimeMillis() - lastVerified
        val elapsedSeconds = elapsed / 1000
        if (lastVerified > 0 && elapsed < graceMs) {
            viewModel.billingManager.lifetimeEntitled.value = true
            prefs.isSubscribed = true
            val elapsedHours = elapsed / 3600000
        } else {
            val elapsedHours = elapsed / 3600000
        }
    }

    val restoreStatus = billingManager.restoreFlowState

    @Composable
    fun getMonthlyPrice(): String {
        // Returns "----" until the LiveData has a value, and recomposes when that value changes.
        // The other price getters work the same way.
        val v by monthlyPrice.observeAsState()
        return v ?: "----"
    }

    @Composable
    fun getYearlyPrice(): String {
        val v by yearlyPrice.observeAsState()
        return v ?: "----"
    }

    @Composable
    fun getLifetimePrice(): String {
        val v by lifetimePrice.observeAsState()
        return v ?: "----"
    }

    @Composable
    fun getIntroPrice(): String {
        val v by introPrice.observeAsState()
        return v ?: "----"
    }

    @Composable
    fun getTrialLabel(): String {
        val v by trialLabel.observeAsState()
        return v ?: "----"
    }

    @Composable
    fun getPromoPrice(): String {
        val v by promoPrice.observeAsState()
        return v ?: "----"
    }

    @Composable
    fun getUpgradePrice(): String {
        val v by upgradePrice.observeAsState()
        return v ?: "----"
    }

    @Composable
    fun getOfferPrice(): String {
        val v by offerPrice.observeAsState()
        return v ?: "----"
    }

    fun logEvent(s: String) {
        val title = "IN_APP_VM $s"
    }

    fun purchaseLifetime(
        activity: Activity,
        idLifetime: String,
        screenId: String,
        mainId: String,
        url23: String?
    ) {
        billingManager.launchLifetime(activity, idLifetime, screenId, mainId, url23)
    }

    /**
     * Unlike purchaseLifetime, this takes mainId before screenId and forwards both to
     * launchSubscription in that order.
     */
    fun purchaseSubscription(
        activity: Activity, subscriptionType: String, mainId: String,
        screenId: String, url: String?, url23: String?
    ) {
        logEvent("makePurchase")

        billingManager.launchSubscription(activity, subscriptionType, mainId, screenId, url, url23)
    }

    /**
     * A given activity triggers recoverSubscription through runOnMainThread. The restore query is
     * launched on IO either way, with onComplete passed on unchanged.
     */
    fun restorePurchases(activity: Activity? = null, onComplete: ((Boolean) -> Unit)? = null) {
        activity?.let {
            billingManager.runOnMainThread { billingManager.recoverSubscription(it) }
        }
        viewModelScope.launch(Dispatchers.IO) {
            billingManager.restorePurchases("restore", onComplete)
        }
    }

    fun consumePurchase(skuId: String, reason: String) {

        // The job is launched in viewModelScope, which is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            billingManager.consumePurchase(skuId, reason)
        }

    }
}
