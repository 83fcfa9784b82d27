/*
 * Reads Wi-Fi state through the system WifiManager: it lists scan results with one entry per
 * non-empty SSID, reports whether Wi-Fi is on, and requests switching it on or off. Each method
 * fetches the manager again from the held application context.
 */
package app.ad

import android.annotation.SuppressLint
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import app.provider.ContextHolder
import app.util2.StringDecoder

/**
 * WIFI信息检测工具
 */
object WifiScanner {

    /**
     * 获取wifi ssid 列表
     */
    @SuppressLint("MissingPermission")
    fun scanUniqueSsids(): List<ScanResult>? {
        // The cast throws if the service lookup yields no WifiManager.
        val mManager =
            ContextHolder.lazyInstance.requireContext().applicationContext.getSystemService(StringDecoder.decode("", "")) as WifiManager
        // A null scan list returns null. Otherwise results with an empty SSID are dropped, and
        // only the first result for each SSID is kept.
        return mManager.scanResults?.filter {
            it.SSID.isNotEmpty()
        }?.distinctBy { it.SSID }
    }

    /**
     * 判断wifi开关是否打开
     */
    fun isWifiEnabled2(): Boolean {
        val mManager =
            ContextHolder.lazyInstance.requireContext().applicationContext.getSystemService(StringDecoder.decode("", "")) as WifiManager
        return mManager.isWifiEnabled
    }

    /**
     * 打开或者关闭wifi
     */
    fun setWifiEnabled2(enable: Boolean): Boolean {
        val mManager =
            ContextHolder.lazyInstance.requireContext().applicationContext.getSystemService(StringDecoder.decode("", "")) as WifiManager
        return mManager.setWifiEnabled(enable)
    }

}
