/*
 * Receives product-details responses and copies each product's display price into the
 * BillingManager state flows that match its product id. The mode fixed at construction picks one
 * of two branches. Mode 0 reads the last pricing phase of the offer that
 * BillingManager.findOneTimeOffer returns. Any other mode reads the product's
 * oneTimePurchaseOfferDetails. Both branches first lower billingHelper.priceQueryCount by one,
 * floored at zero, and log an event; only response code 0 then leads to state writes.
 */
package billing

import billingclient.BillingResult
import billingclient.ProductDetails
import billingclient.ProductDetailsResponseListener
import request.DataRequest

/**
 * Writes only into the state flows of billingHelper. The mode is read once per response, so one
 * instance always takes the same branch.
 */
class PriceQueryCallback(
    val billingHelper: BillingManager,
    val mode: Int
) : ProductDetailsResponseListener {
    /**
     * The outcome code comes from responseCode.responseCode, and the product list comes from
     * request.productDetailsList.
     */
    override fun onProductDetailsResponse(responseCode: BillingResult, request: DataRequest) {
        // Mode 0 handles subscriptions, any other mode one-time products
        when (this.mode) {
            0 -> {
                // The unchecked cast assumes productDetailsList holds only ProductDetails.
                val productList = request.productDetailsList as List<ProductDetails>
                val originalCount = billingHelper.priceQueryCount
                // Each response takes one off the count of outstanding price queries. The floor
                // keeps an extra response from pushing it negative: a count of 0 gives -1, which
                // is stored as 0.
                val decremented = originalCount - 1
                val newCount = if (decremented < 0) 0 else decremented
                billingHelper.priceQueryCount = newCount
                val size = productList.size
                BillingManager.logEvent("queryProductPrices")
                // Any code other than 0 leaves every price state with its previous value.
                if (responseCode.responseCode == 0) {
                    val iterator = productList.iterator()
                    while (true) {
                        if (iterator.hasNext()) {

                            var productType = iterator.next()
                            val productId = productType.productId

                            // A product for which findOneTimeOffer returns null is skipped with no
                            // write.
                            val offer = BillingManager.findOneTimeOffer(productType)
                            if (offer != null) {
                                val pricingPhases = offer.pricingPhases.pricingPhaseList
                                // The last pricing phase is the one shown as the price, and an
                                // empty phase list leaves this product untouched.
                                var lastPhase = pricingPhases.lastOrNull()
                                if (lastPhase != null) {
                                    val offerId = lastPhase.formattedPrice
                                    // A null formatted price jumps to the next product, so neither
                                    // the text state nor the PriceMicros state below is set for
                                    // it.
                                    if (offerId == null) {
                                        continue
                                    }
                                    // Each listed id feeds exactly one string state, and an id not
                                    // listed here falls through without a write. The field names
                                    // do not follow the ids; for example, "month1" goes into
                                    // lifetimeState.
                                    when (productId) {
                                        "month1" -> {
                                            val stateFlow = billingHelper.lifetimeState
                                            stateFlow.value = offerId
                                        }

                                        "month6" -> {
                                            val stateFlow = billingHelper.priceState
                                            stateFlow.value = offerId
                                        }

                                        "month12" -> {
                                            val stateFlow = billingHelper.restoreState
                                            stateFlow.value = offerId
                                        }

                                        "only_month1_local" -> {
                                            val stateFlow = billingHelper.entitlementState
                                            stateFlow.value = offerId
                                        }

                                        "only_month12" -> {
                                            val stateFlow = billingHelper.billingFlowState
                                            stateFlow.value = offerId
                                        }

                                        "only_month6_local" -> {
                                            val stateFlow = billingHelper.gracePeriodState
                                            stateFlow.value = offerId
                                        }

                                        "only_month12_local" -> {
                                            val stateFlow = billingHelper.verifyState
                                            stateFlow.value = offerId
                                        }

                                        "only_month1" -> {
                                            val stateFlow = billingHelper.pendingState
                                            stateFlow.value = offerId
                                        }

                                        "only_month6" -> {
                                            val stateFlow = billingHelper.currencyState
                                            stateFlow.value = offerId
                                        }
                                    }
                                    // The offer is looked up a second time to read the raw micros
                                    // and currency code of the same last phase.
                                    val product = BillingManager.findOneTimeOffer(productType)
                                    if (product != null) {
                                        val phases = product.pricingPhases.pricingPhaseList
                                        val pricePhase = phases.lastOrNull()
                                        if (pricePhase != null) {

                                            val priceAmountMicros = pricePhase.priceAmountMicros
                                            val pricedata = PriceMicros(
                                                priceAmountMicros = priceAmountMicros,
                                                priceCurrencyCode = pricePhase.priceCurrencyCode
                                            )

                                            // Only these two ids also publish a PriceMicros value.
                                            // For "only_month6", for example, the last phase's
                                            // formatted text goes to currencyState above, and its
                                            // micros and currency code go to retryState here.
                                            when (productId) {
                                                "only_month12" -> {
                                                    val stateFlow = billingHelper.discountState
                                                    stateFlow.value = pricedata
                                                }

                                                "only_month6" -> {
                                                    val stateFlow = billingHelper.retryState
                                                    stateFlow.value = pricedata
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // The loop ends only when the iterator runs out; the continue above
                            // moves straight on to the next product.
                            break
                        }
                    }
                } else {
                    // On a failed response the event is logged a second time and nothing else
                    // happens.
                    BillingManager.logEvent("queryProductPrices")
                }
            }

            else -> {
                // The cast, the floored decrement of priceQueryCount and the logging work exactly
                // as in mode 0.
                val productList = request.productDetailsList as List<ProductDetails>
                val originalCount = billingHelper.priceQueryCount
                val decremented = originalCount - 1
                val newCount = if (decremented < 0) 0 else decremented
                billingHelper.priceQueryCount = newCount
                val size = productList.size
                BillingManager.logEvent("queryProductPrices")
                if (responseCode.responseCode == 0) {
                    val iterator = productList.iterator()
                    while (true) {
                        if (iterator.hasNext()) {

                            var productType = iterator.next()
                            // A product without one-time offer details, or with a null formatted
                            // price, is skipped.
                            val oneTimeOfferDetails = productType.oneTimePurchaseOfferDetails
                            if (oneTimeOfferDetails != null) {
                                val price = oneTimeOfferDetails.formattedPrice
                                if (price != null) {
                                    val productId = productType.productId
                                    // Only these three ids are stored. This branch publishes
                                    // formatted text only, never a PriceMicros value.
                                    when (productId) {
                                        "pro_lifetime" -> {
                                            val stateFlow = billingHelper.productsState
                                            stateFlow.value = price
                                        }

                                        "pro_lifetime4" -> {
                                            val stateFlow = billingHelper.errorState
                                            stateFlow.value = price
                                        }

                                        "pro_lifetime_local" -> {
                                            val stateFlow = billingHelper.purchaseState
                                            stateFlow.value = price
                                        }
                                    }
                                }
                            }
                        } else {
                            break
                        }
                    }
                } else {
                    BillingManager.logEvent("queryProductPrices")
                }
            }
        }
    }
}
