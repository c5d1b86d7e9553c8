/*
 * Sealed three-way outcome, so a `when` can cover every case; Active wraps an EntitlementResponse,
 * while Denied and Unknown carry only a reason.
 */
package garsafen.lorrovel.models.billingVerify

sealed class ServerPurchaseVerdict {
    data class Active(val response: EntitlementResponse) : ServerPurchaseVerdict()

    data class Denied(val reason: String) : ServerPurchaseVerdict()

    data class Unknown(val reason: String) : ServerPurchaseVerdict()
}
