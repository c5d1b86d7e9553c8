// The Play Store side of Google Play Billing, which is not here: a connected store with nothing to
// sell and no purchases, so every purchase attempt fails and every restore finds nothing.
package billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.*

class PlayStoreStandIn : BillingClient() {
    private var state = ConnectionState.DISCONNECTED
    private val main = Handler(Looper.getMainLooper())

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()
    private val ok get() = result(BillingResponseCode.OK)
    private val unsupported get() = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
    private val notOwned get() = result(BillingResponseCode.ITEM_NOT_OWNED)

    override fun startConnection(listener: BillingClientStateListener) {
        // Ready at once, before the setup callback runs; the real client becomes ready only when
        // setup finishes.
        state = ConnectionState.CONNECTED
        main.post { listener.onBillingSetupFinished(ok) }
    }

    override fun endConnection() { state = ConnectionState.CLOSED }
    override fun isReady() = state == ConnectionState.CONNECTED
    override fun getConnectionState() = state
    // Every feature is reported supported whatever its name; the real client answers per feature
    // and device.
    override fun isFeatureSupported(feature: String) = ok
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = result(BillingResponseCode.ITEM_UNAVAILABLE)
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = unsupported
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = unsupported
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = unsupported
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        main.post { listener.onAcknowledgePurchaseResponse(notOwned) }
    }
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        main.post { listener.onConsumeResponse(notOwned, params.purchaseToken) }
    }
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        main.post { listener.onProductDetailsResponse(ok, emptyList()) }
    }
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        main.post { listener.onQueryPurchasesResponse(ok, emptyList()) }
    }
    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        main.post { listener.onQueryPurchasesResponse(ok, emptyList()) }
    }
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
        main.post { listener.onPurchaseHistoryResponse(ok, emptyList()) }
    }
    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
        main.post { listener.onPurchaseHistoryResponse(ok, emptyList()) }
    }
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        main.post { listener.onSkuDetailsResponse(ok, emptyList()) }
    }
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) =
        listener.onAlternativeBillingOnlyTokenResponse(unsupported, null)
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) =
        listener.onExternalOfferReportingDetailsResponse(unsupported, null)
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) =
        listener.onBillingConfigResponse(unsupported, null)
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) =
        listener.onAlternativeBillingOnlyAvailabilityResponse(unsupported)
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) =
        listener.onExternalOfferAvailabilityResponse(unsupported)
}
