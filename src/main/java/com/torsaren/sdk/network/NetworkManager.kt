/*
 * NetworkManager turns the device's active network transport and a server reachability flag
 * reported by callers into a four-level NetworkStatus. It publishes that status through a
 * StateFlow and mirrors it in the online boolean. An outside Boolean stream registers and
 * unregisters the connectivity callback, and each callback event triggers several status
 * recomputations on the main thread. Callers wait for a usable connection either through an Rx
 * Single or a suspend function. Until setServersReachable is called, a connected device stays at
 * ONLINE_CONNECTING_TO_SERVERS.
 */
package com.torsaren.sdk.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable

class NetworkManager(context: Context, stream: Observable<Boolean>) {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val mainHandler = Handler(Looper.getMainLooper())
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            scheduleUpdate(this@NetworkManager)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            scheduleUpdate(this@NetworkManager)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            scheduleUpdate(this@NetworkManager)
        }
    }

    /**
     * The OFFLINE seed is replaced at once, because init calls updateStatus before anything else.
     */
    private val statusFlow = MutableStateFlow(NetworkStatus.OFFLINE)
    val status: Flow<NetworkStatus> = statusFlow

    var online = false
    /**
     * Null means no report has arrived yet, and while a network is up it maps to
     * ONLINE_CONNECTING_TO_SERVERS.
     */
    private var serversReachable: Boolean? = null
    /**
     * This flag stops the callback from being registered or unregistered twice when the stream
     * repeats the same value.
     */
    private var started = false

    // Emits once as soon as the device has a usable network connection.
    fun observeOnline(): Single<Boolean> = statusFlow
        .map { it.isAtLeast(NetworkStatus.ONLINE_CONNECTING_TO_SERVERS) }
        .filter { it }
        .asObservable().firstOrError()

    init {
        updateStatus()
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            .build()

        // True registers the callback and false unregisters it, and each change happens only when
        // started shows the opposite state.
        stream.subscribe { active ->
            if (active) {
                if (!started) {
                    connectivityManager.registerNetworkCallback(request, networkCallback)
                    started = true
                }
            } else if (started) {
                connectivityManager.unregisterNetworkCallback(networkCallback)
                started = false
            }
        }
    }

    fun setServersReachable(serversReachable: Boolean) {
        // Unchanged reports skip the recompute, and the first report always differs from the
        // initial null.
        if (serversReachable != this.serversReachable) {
            this.serversReachable = serversReachable
            updateStatus()
        }
    }

    fun updateStatus() {
        // From API 23 the active network must carry one of the four transports; older devices use
        // activeNetworkInfo.isConnected instead.
        val internetReachable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.activeNetwork?.let {
                connectivityManager.getNetworkCapabilities(it)?.run {
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        || hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                }
            } ?: false
        } else {
            connectivityManager.activeNetworkInfo?.isConnected ?: false
        }

        // For example, an active Wi-Fi network with setServersReachable(false) gives
        // ONLINE_LIMITED_FUNCTIONALITY, and no active network gives OFFLINE whatever the server
        // flag says.
        val status = when {
            !internetReachable -> NetworkStatus.OFFLINE
            serversReachable == null -> NetworkStatus.ONLINE_CONNECTING_TO_SERVERS
            serversReachable == true -> NetworkStatus.ONLINE_CONNECTED
            else -> NetworkStatus.ONLINE_LIMITED_FUNCTIONALITY
        }

        statusFlow.value = status
        // This comparison relies on the enum's declaration order, so every status from
        // ONLINE_CONNECTING_TO_SERVERS up counts as online.
        online = status >= NetworkStatus.ONLINE_CONNECTING_TO_SERVERS
    }

    /**
     * Because StateFlow replays its current value, this returns at once if the device is already
     * online.
     */
    suspend fun waitForNetwork() {
        statusFlow
            .filter { it.isAtLeast(NetworkStatus.ONLINE_CONNECTING_TO_SERVERS) }
            .first()
    }

    companion object {
        // Re-checks the connectivity state a few times, since it may settle only after the callback fires.
        private fun scheduleUpdate(networkManager: NetworkManager) {
            // Pending checks are cleared first, so a burst of callbacks leaves a single series of
            // updates at 0, 500 and 1500 ms.
            networkManager.mainHandler.removeCallbacksAndMessages(null)
            networkManager.mainHandler.post { networkManager.updateStatus() }
            networkManager.mainHandler.postDelayed({ networkManager.updateStatus() }, 500)
            networkManager.mainHandler.postDelayed({ networkManager.updateStatus() }, 1500)
        }
    }
}
