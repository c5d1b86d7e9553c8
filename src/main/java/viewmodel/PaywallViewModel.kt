package viewmodel

import androidx.lifecycle.ViewModel
import paywall.RandomPaywallHolder

/** The paywall screen's state across its lifecycle. */
class PaywallViewModel : ViewModel() {

    /**
     * Set only here: true from the first resume until destroy, and never reset on pause.
     */
    var isShown: Boolean = false
        private set

    fun onScreenResumed() {
        isShown = true
    }

    // A random pick belongs to the one showing; the next "pw_random" launch picks anew.
    fun onScreenDestroyed() {
        isShown = false
        RandomPaywallHolder.value = ""
    }
}
