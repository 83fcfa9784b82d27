package app.integrity.check

import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.device.AppContext

/** The device's network, as its ConnectivityManager reports it. */
@Suppress("DEPRECATION")
object NetworkStatus {
    internal fun activeNetwork(): NetworkInfo? =
        AppContext.context?.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.takeIf { it.isConnected }

    @JvmStatic
    fun isNetworkAvailable(): Boolean = activeNetwork() != null

    @JvmStatic
    fun isAvailable(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isOnline(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isConnected(): Boolean = isNetworkAvailable()

    /** The connected network's type name (WIFI, MOBILE, ...), null when offline. */
    @JvmStatic
    fun currentType(): String? = activeNetwork()?.typeName

    @JvmStatic
    fun getNetworkType(): String? = currentType()

    @JvmStatic
    fun networkType(): String? = currentType()

    @JvmStatic
    fun deviceId(): String = DeviceInfoHolder.getLdid()
}
