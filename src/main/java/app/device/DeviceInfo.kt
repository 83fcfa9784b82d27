/*
 * Gives the device brand and model from Build, and the Wi-Fi connection's IP and MAC address
 * through WifiManager.
 */
package app.device

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import app.util2.StringDecoder

class DeviceInfo {

    val brand: String get() = Build.BRAND

    val model: String get() = Build.MODEL

    fun getIpAddress2(context: Context): String {
        // The service name comes from StringDecoder; the cast throws if the result is not a
        // WifiManager.
        val wifiManager = context.applicationContext.getSystemService(StringDecoder.decode("", "")) as WifiManager
        // ipAddress holds the IPv4 address lowest byte first, so masking from low to high yields
        // the octets in order; 0x0100A8C0 gives 192, 168, 0, 1.
        return wifiManager.connectionInfo.ipAddress.let { ipAddress ->
            String.format(
                    StringDecoder.decode("", ""),
                    ipAddress and 0xff, ipAddress shr 8 and 0xff,
                    ipAddress shr 16 and 0xff, ipAddress shr 24 and 0xff
            )
        }
    }

    fun getMacAddress2(context: Context): String {
        val wifiManager = context.applicationContext.getSystemService(StringDecoder.decode("", "")) as WifiManager
        return wifiManager.connectionInfo.macAddress
    }
}
