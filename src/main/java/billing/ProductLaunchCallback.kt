/*
 * Handles the product-details response for a single purchase launch, identified by requestId and
 * tied to a PurchaseSession. A session already flagged active, or a request that is no longer the
 * newest, is dropped. Otherwise the pending timeout on BillingManager.mainHandler is cancelled.
 * The result then schedules a QueryRetryRunnable, ends in failProductQuery, or passes the matching
 * ProductDetails to the callback. It relies on BillingManager's shared requestCounter,
 * timeoutRunnable, waitingForResult and lastResponseCode.
 */
package billing

import android.os.SystemClock
import app.analytics.AnalyticsLogger
import billingclient.BillingResult
import billingclient.ProductDetails
import billingclient.ProductDetailsResponseListener
import billingclient.UnfetchedProduct
import request.DataRequest
import retry.QueryRetryRunnable

/**
 * retryCount is the attempt number this response belongs to. sourceTag and callback are handed
 * unchanged to any scheduled retry.
 */
class ProductLaunchCallback(
    val query: PurchaseSession,
    val billingHelper: BillingManager,
    val requestId: Int,
    val retryCount: Int,
    val sourceTag: String,
    val callback: (ProductDetails, BillingResult) -> Unit
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, queryResult: DataRequest) {
        val product = this.query
        val billingManager = this.billingHelper

        val callId = requestId
        val attemptSeq = retryCount
        val analyticsTag = sourceTag
        val onSuccess = callback

        // An active session only logs the response; the timeout and waiting flag are left as they
        // are.
        if (product.active) {
            BillingManager.logEvent("queryProductForLaunch")
            return
        }

        // A newer query has replaced this one, so this response came too late
        if (callId != billingManager.requestCounter.get()) {
            // The stale response is recorded as a failure with reason "late_callback". The timeout
            // is not touched because it belongs to the newer request.
            AnalyticsLogger.logBillingFailure(
                stage = "product_query_timeout",
                sku = product.sku,
                planId = product.mainId,
                screen = product.screenId,
                responseCode = billingResult.responseCode,
                responseMessage = billingResult.debugMessage,
                failureReason = "late_callback"
            )
            BillingManager.logEvent("finishProductQuery")
            return
        }

        // Clearing the timeout and the waiting flag before any outcome keeps the timeout from also
        // firing for a query that has already answered.
        val timeout: Runnable? = billingManager.timeoutRunnable
        if (timeout != null) {
            val mainHandler = billingManager.mainHandler
            mainHandler.removeCallbacks(timeout)
        }
        billingManager.timeoutRunnable = null
        billingManager.waitingForResult = false
        val productList = queryResult.productDetailsList as List<ProductDetails>
        if (billingResult.responseCode != 0) {
            // Milliseconds since the session started; this decides whether another 2 s wait still
            // fits the budget.
            val duration = SystemClock.elapsedRealtime() - product.startedAtMillis

            var code: Int = billingResult.responseCode
            val lastResponseCode = billingManager.lastResponseCode
            // A -1 following an earlier code 3 is reported as 3
            if (code == -1 && lastResponseCode != null && lastResponseCode == 3) {
                code = 3
            }

            // Recoverable codes are retried after 2 s while the total wait stays within 10 s
            val set = ConnectionStatusMapper.recoverableCodes
            // With 7000 ms elapsed, 9000 is at most 10000, so a retry is posted. With 8500 ms
            // elapsed, 10500 exceeds the limit and the query fails. Only retryCount 0, 1 or 2 may
            // retry.
            if (code in set && attemptSeq < 3) {
                val now = duration + 2000L
                val limit = 10000L
                if (now <= limit) {
                    product.attempts++
                    BillingManager.logEvent("retry")
                    billingManager.showWaitIndicator(product)
                    val mainHandler = billingManager.mainHandler
                    mainHandler.postDelayed(
                        QueryRetryRunnable(product, billingManager, analyticsTag, onSuccess), 2000L
                    )
                    return
                }
            }
            // Reached for codes that cannot be recovered, for a fourth attempt, or once the time
            // budget is spent; it passes the possibly remapped code.
            billingManager.failProductQuery(
                product, "product_not_loaded", "query_not_ok", billingResult, responseCode = code
            )
        } else {
            // The status code of the unfetched entry whose id equals the session's sku is passed
            // to failProductQuery; it is null when no such entry exists.
            val purchasePriceData = queryResult.unfetchedProductList
            val purchaseList = purchasePriceData as List<UnfetchedProduct>
            val productIdMicros = purchaseList.firstOrNull { it.productId == product.sku }

            val microsValue = productIdMicros?.statusCode
            if (productList.isEmpty()) {
                billingManager.failProductQuery(
                    product, "product_not_loaded", "empty_list", billingResult, microsValue
                )
                return
            }

            // A linear search keeps the first product whose id equals the session's sku.
            var match: ProductDetails?
            val iterator = productList.iterator()
            while (true) {
                if (iterator.hasNext()) {
                    var element = iterator.next()
                    if (element.productId == product.sku) {
                        match = element
                        break
                    }
                } else {
                    match = null
                    break
                }
            }

            // The callback runs only on a match; otherwise the query fails with
            // "missing_product_id".
            match?.let { onSuccess.invoke(it, billingResult); } ?: billingManager.failProductQuery(
                product,
                "missing_product_id",
                "product_missing",
                billingResult,
                microsValue
            )
        }
    }
}
