/*
 * Forwards default-network events to the main looper. Gaining or losing a network each posts a
 * NetworkCheckTask. A capability change pushes an "internet and validated" flag into
 * SessionManager.onNetworkChanged, which may start a session refresh.
 */
package auth.session

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper

class ConnectivityCallback(
    private val context: Context,
    private val connectivityManager: ConnectivityManager
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // onAvailable and onLost post the same task type and differ only in the last integer
        // argument.
        Handler(Looper.getMainLooper()).post(
            NetworkCheckTask(
                context,
                connectivityManager,
                0
            )
        )
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // A network counts only when it both reports internet and has been validated; either
        // capability alone gives false.
        val hasNetwork = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val mainHandler = Handler(Looper.getMainLooper())
        // Posting runs onNetworkChanged, and any refresh it starts, on the main looper.
        mainHandler.post {
            SessionManager.onNetworkChanged(
                this@ConnectivityCallback.context,
                hasNetwork
            )
        }

    }

    override fun onLost(network: Network) {
        Handler(Looper.getMainLooper()).post(
            NetworkCheckTask(
                context,
                connectivityManager,
                1
            )
        )
    }
}
