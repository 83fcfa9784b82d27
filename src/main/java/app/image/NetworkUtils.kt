/*
 * Answers questions about the device's network: which transport the active connection uses, Wi-Fi
 * connection details, interface IP and hardware addresses, and a rough cellular generation, plus
 * byte and hex helpers and a whole-file text reader. Connectivity checks look up a system service
 * through the given context and inspect the capabilities of the active network. getNetworkType
 * falls back to the legacy NetworkInfo path when the newer API is absent. The object holds no
 * fields, so its methods share no state and can be called in any order.
 */
package app.image

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import androidx.annotation.RequiresPermission
import app.device.AppContext
import app.util2.StringDecoder
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.Enumeration
import java.util.LinkedList
import java.util.Locale
import kotlin.text.Charsets

@Suppress("unused", "RedundantGetter", "RedundantSetter", "RedundantNullableReturnType")
object NetworkUtils {

    @SuppressLint("MissingPermission")
    fun getActiveNetworkTypeLegacy(context: Context): NetworkType {
        val manager =
            context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
        val networkInfo: NetworkInfo? = manager.activeNetworkInfo
        if (networkInfo == null) {
            return NetworkType.NONE
        } else {
            return when (networkInfo.type) {
                ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                ConnectivityManager.TYPE_MOBILE -> NetworkType.CELLULAR
                else -> NetworkType.NONE
            }
        }
    }

    @RequiresPermission(allOf = [Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION])
    fun getWifiBssid(): String? {
        val manager = AppContext.appContext!!.applicationContext.getSystemService(
            StringDecoder.decode(
                "",
                ""
            )
        ) as WifiManager
        val info = manager.connectionInfo
        return info?.bssid
    }

    /**
     * Returns the first non-loopback address of the requested family, in enumeration order,
     * without checking whether the interface is up. The family is judged only by the presence of
     * ':'. For example, "fe80::1%wlan0" is IPv6, its zone is cut at '%', and the result is
     * "FE80::1". Every exception is swallowed, and "" comes back when nothing matches.
     */
    fun getHostIpAddress(useIPv4: Boolean): String? {
        try {
            for (networkInterface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (addr in Collections.list(networkInterface.inetAddresses)) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                return if ((delim < 0)) sAddr.uppercase(Locale.getDefault()) else sAddr.substring(
                                    0,
                                    delim
                                ).uppercase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Considers only interfaces that are up and not loopback. addFirst reverses the collected
     * order, so the last address enumerated is tested first: interfaces A[a1,a2] then B[b1] give
     * the list b1, a2, a1. Locale.ROOT keeps the uppercasing independent of the device language.
     * Only SocketException is caught; other exceptions propagate.
     */
    fun getLocalIpAddress(useIPv4: Boolean = true): String {
        try {
            val en: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            val addrs: LinkedList<InetAddress> = LinkedList<InetAddress>()
            while (en.hasMoreElements()) {
                val intf = en.nextElement()
                if (intf.isUp && !intf.isLoopback) {
                    val enumIpAddr = intf.inetAddresses
                    while (enumIpAddr.hasMoreElements())
                        addrs.addFirst(enumIpAddr.nextElement())
                }
            }
            for (addr in addrs) {
                if (!addr.isLoopbackAddress) {
                    val sAddr = addr.hostAddress
                        ?: continue
                    val isIPv4 = sAddr.indexOf(':') < 0
                    if (useIPv4) {
                        if (isIPv4)
                            return sAddr
                    } else {
                        if (!isIPv4) {
                            val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                            return if (delim < 0)
                                sAddr.uppercase(Locale.ROOT)
                            else
                                sAddr.substring(0, delim).uppercase(Locale.ROOT)
                        }
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return ""
    }

    fun getMacAddress(interfaceName: String?): String? {
        try {
            // With a null interfaceName, the first enumerated interface decides the result. If it
            // has no hardware address, "" is returned at once and later interfaces are not tried.
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                if (interfaceName != null) {
                    if (!intf.name.equals(interfaceName, ignoreCase = true)) continue
                }
                val mac = intf.hardwareAddress ?: return ""
                val buf = StringBuilder()
                // Each byte is formatted with the same decoded format string, and the final
                // character of the built string is then removed by deleteCharAt.
                for (aMac in mac) buf.append(String.format(StringDecoder.decode("", ""), aMac))
                if (buf.isNotEmpty()) buf.deleteCharAt(buf.length - 1)
                return buf.toString()
            }
        } catch (ignored: Exception) {
        }
        return ""
    }

    // Rough generation estimate: 4 for LTE, 3 for UMTS/HSDPA/EVDO_0, 2 otherwise; roaming lowers it
    fun getNetworkGeneration(context: Context, networkInfo: NetworkInfo): Int {
        val subtype = networkInfo.subtype
        val telephonyManager =
            context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
        // Starts at 4 and stays there only for LTE while not roaming. Roaming is checked for LTE
        // and EVDO_0 only. LTE while roaming gives 2, HSDPA while roaming still gives 3, EVDO_0
        // while roaming gives 2, and GPRS gives 2.
        var generation = 4
        if (subtype != TelephonyManager.NETWORK_TYPE_LTE || telephonyManager.isNetworkRoaming) {
            if (subtype != TelephonyManager.NETWORK_TYPE_UMTS && subtype != TelephonyManager.NETWORK_TYPE_HSDPA &&
                (subtype != TelephonyManager.NETWORK_TYPE_EVDO_0 || telephonyManager.isNetworkRoaming)
            ) {
                if (subtype != TelephonyManager.NETWORK_TYPE_GPRS && subtype != TelephonyManager.NETWORK_TYPE_EDGE &&
                    subtype == TelephonyManager.NETWORK_TYPE_CDMA
                ) {
                    telephonyManager.isNetworkRoaming
                }
                generation = 2
            } else {
                generation = 3
            }
        }
        return generation
    }

    @SuppressLint("MissingPermission")
    fun getNetworkType(context: Context): NetworkType {
        val manager =
            context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
        // getActiveNetwork() may be missing on older platforms; fall back to NetworkInfo then.
        try {
            if (manager.activeNetwork == null) {
                return NetworkType.NONE
            }
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return NetworkType.CELLULAR
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return NetworkType.WIFI
                }
            }
        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
            // NoSuchMethodError is thrown when activeNetwork is not present on the running
            // platform. The legacy NetworkInfo mapping answers instead.
            return getActiveNetworkTypeLegacy(context)
        }
        return NetworkType.NONE
    }

    /**
     * Any failure, including an unsupported charset name, yields null instead of an exception.
     */
    fun stringToBytes(str: String): ByteArray? {
        return try {
            str.toByteArray(charset(StringDecoder.decode("", "")))
        } catch (e: Exception) {
            null
        }
    }

    fun bytesToHex(bytes: ByteArray): String? {
        val hexChars = StringBuilder()

        for (b in bytes) {
            // Masking with 0xFF turns negative bytes into 128..255; for example, byte -1 becomes
            // 255, which prints as "ff" and is appended as "FF".
            val i = b.toInt() and 0xFF
            // Integer.toHexString gives a single digit for values under 16, for example 10 gives
            // "a", so the decoded prefix is appended before that digit.
            if (i < 16)
                hexChars.append(StringDecoder.decode("", ""))
            val hexString = Integer.toHexString(i)
            hexChars.append(hexString.uppercase(Locale.getDefault()))
        }
        return hexChars.toString()
    }

    @SuppressLint("MissingPermission")
    fun getWifiConnectionInfo(context: Context): WifiInfo? {
        // Looks up the WifiManager through the application context instead of the passed context.
        return (context.applicationContext.getSystemService(StringDecoder.decode("", "")) as WifiManager)
            .connectionInfo
    }

    /**
     * Accepts Ethernet as well as Wi-Fi and cellular. getNetworkType ignores Ethernet, so on an
     * Ethernet-only network this returns true while isOffline also returns true.
     */
    fun isConnected(context: Context): Boolean {
        val cm =
            context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
        val nwInfo = cm.getNetworkCapabilities(cm.activeNetwork)
        return nwInfo != null && (nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    }

    fun isCellular(context: Context): Boolean {
        val cm =
            context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
        val networkInfo = cm.getNetworkCapabilities(cm.activeNetwork)
        // Null capabilities, for example when there is no active network, count as not cellular.
        return networkInfo?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            ?: false
    }

    fun isOffline(context: Context): Boolean {
        // Means only that getNetworkType found neither Wi-Fi nor cellular, so Ethernet-only or
        // VPN-only connections also count as offline here.
        return getNetworkType(context) == NetworkType.NONE
    }

    fun isWifi(context: Context): Boolean {
        val cm =
            context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
        val networkInfo = cm.getNetworkCapabilities(cm.activeNetwork)
        // Null capabilities count as not Wi-Fi.
        return networkInfo?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }

    @Throws(IOException::class)
    fun readTextFile(filename: String?): String? {
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)
        val bis = BufferedInputStream(FileInputStream(filename), bufferSize)
        try {
            val baos = ByteArrayOutputStream(bufferSize)
            var read: Int
            var totalReaded = 0
            var hasBOM = false
            while (bis.read(buffer).also { read = it } != -1) {
                // Skip a UTF-8 byte order mark (EF BB BF) at the start of the file
                if (totalReaded == 0 && buffer[0] == 0xEF.toByte() && buffer[1] == 0xBB.toByte() && buffer[2] == 0xBF.toByte()) {
                    baos.write(buffer, 3, read - 3)
                    hasBOM = true
                    totalReaded += read
                    continue
                }
                baos.write(buffer, 0, read)
                totalReaded += read
            }
            if (hasBOM) {
                return String(baos.toByteArray(), Charsets.UTF_8)
            } else {
                return String(baos.toByteArray(), Charsets.UTF_8)
            }
        } finally {
            try {
                // Close errors are ignored so they cannot replace the result or an exception that
                // is already propagating.
                bis.close()
            } catch (ignored: Exception) {
            }
        }
    }
}
