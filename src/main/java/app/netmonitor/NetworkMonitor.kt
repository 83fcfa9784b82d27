package app.netmonitor

import app.integrity.check.NetworkStatus

/** The network state as last read: [refresh] reads it again from the device. */
object NetworkMonitor {
    val instance: NetworkMonitor get() = this

    var isConnected: Boolean = false
        private set

    fun refresh() {
        isConnected = NetworkStatus.isNetworkAvailable()
    }
}
