/*
 * Holds one entitlement reply: status, optional expiry and restore flag, grace hours, server time.
 */
package garsafen.lorrovel.models.billingVerify

data class EntitlementResponse(
    val entitlement: String,
    val status: String,
    val expiresAt: String?,
    val offlineGraceHours: Int,
    val serverTime: String,
    val restored: Boolean?
)
