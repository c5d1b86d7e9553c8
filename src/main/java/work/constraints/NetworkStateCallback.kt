/*
 * Feeds ConnectivityManager network events into one of two consumers, chosen by the constructor
 * used. Kind 0 pushes a NetworkState to a NetworkStateTracker. Kind 1 reports ConstraintsMet or
 * ConstraintsNotMet(7) to a ConstraintStateCallback.
 */
package work.constraints

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build

import work.WorkManagerConfig
import work.callbacks.ConstraintStateCallback
import work.state.ConstraintsMet
import work.state.ConstraintsNotMet
import work.state.NetworkState

class NetworkStateCallback : ConnectivityManager.NetworkCallback {
    constructor(tracker: NetworkStateTracker) : super() {
        this.kind = 0
        this.target = tracker
    }

    constructor(callback: ConstraintStateCallback) : super() {
        this.kind = 1
        this.target = callback
    }

    val kind: Int
    val target: Any?
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (kind) {
            0 -> {
                WorkManagerConfig.get()
                val tracker = target as NetworkStateTracker
                // Capabilities: 12 internet, 16 validated, 11 not metered, 18 not roaming.
                tracker.updateState(if ((Build.VERSION.SDK_INT >= 28)) {
                    // From API 28, the state comes straight from the new capabilities, and the
                    // metered flag is true when capability 11 is absent. Older versions query the
                    // active network again.
                    NetworkState(
                        networkCapabilities.hasCapability(12),
                        networkCapabilities.hasCapability(16),
                        !networkCapabilities.hasCapability(11),
                        networkCapabilities.hasCapability(18),
                    )
                } else {
                    NetworkStateHelper.getActiveNetworkState(tracker.connectivityManager)
                })
            }
            else -> {
                WorkManagerConfig.get()
                (target as ConstraintStateCallback).invoke(ConstraintsMet)
            }
        }
    }

    /**
     * A lost network is never inspected itself. The tracker instead gets the currently active
     * network's state from its ConnectivityManager.
     */
    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                WorkManagerConfig.get()
                val tracker = target as NetworkStateTracker
                tracker.updateState(NetworkStateHelper.getActiveNetworkState(tracker.connectivityManager))
            }
            else -> {
                // Kind 1 treats any capabilities change as met and any loss as not met, without
                // looking at the network.
                WorkManagerConfig.get()
                (target as ConstraintStateCallback).invoke(ConstraintsNotMet(7))
            }
        }
    }
}
