/*
 * Holds one purchase attempt: product and trial details fixed at creation, a start time from the
 * monotonic clock, and mutable attempt count, activity and callback.
 */
package billing

import android.app.Activity
import android.os.SystemClock

class PurchaseSession(
    val sku: String,
    val mainId: String,
    val screenId: String,
    val productName: String?,
    val productType: String?,
    val isTrial: Boolean
) {
    val startedAtMillis: Long = SystemClock.elapsedRealtime()
    var attempts: Int = 0
    var active: Boolean = false
    var activity: Activity? = null
    var onResult: (() -> Unit)? = null
}
