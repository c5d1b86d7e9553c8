/*
 * Carries only a SKU and its purchase token, with no integrity token.
 */
package garsafen.lorrovel.models.billingVerify

data class RestorePurchaseRequest(
    val sku: String,
    val purchaseToken: String
)
