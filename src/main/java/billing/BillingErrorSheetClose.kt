package billing

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState

/**
 * Close handler for the billing error sheet.
 */
class BillingErrorSheetClose(
    @JvmField val transitionState: MutableTransitionState<Boolean>,
    @JvmField val errorState: MutableState<BillingErrorAction?>,
) : (BillingErrorAction) -> Unit {
    override fun invoke(action: BillingErrorAction) {
        // Keeps only the first action and starts the sheet's exit transition.
        if (errorState.value == null) {
            errorState.value = action
            transitionState.targetState = false
        }
    }
}
