/*
 * Sets target to the incoming flag or the view model's pro status, using proStatusRetry for kind 0
 * and proStatus otherwise; a null status counts as false.
 */
package billing

import androidx.lifecycle.MutableLiveData

class ReadyFlagObserver(
    private val target: MutableLiveData<Boolean>,
    private val source: BillingViewModel,
    private val kind: Int
) : Function1<Boolean, Unit> {
    override fun invoke(b: Boolean) {
        when (kind) {
            0 -> target.value = b || source.proStatusRetry.value == true
            else -> target.value = b || source.proStatus.value == true
        }
    }
}
