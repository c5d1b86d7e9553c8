/*
 * Carries a SKU, its purchase token and an integrity token together.
 */
package garsafen.lorrovel.models.billingVerify

data class VerifyPurchaseRequest(
    val sku: String,
    val purchaseToken: String,
    val integrityToken: String
)
