package app.integrity.check

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import android.net.wifi.WifiManager
import app.ad.EmulatorCheck
import app.device.AppContext
import app.device.RomDetector
import app.integrity.IntegrityChecker
import app.integrity.loader.InfoLoader
import java.util.Locale
import java.util.UUID

/** What the app knows of the device it runs on, and the outcome of [IntegrityChecker]. */
object DeviceInfoHolder {
    private val launchTimeMillis = System.currentTimeMillis()
    @JvmField
    var oaid: String? = null
    @JvmField
    var integrityPassed: Boolean? = null

    val ChannelInfo get() = app.integrity.check.ChannelInfo
    val NetworkStatus get() = app.integrity.check.NetworkStatus

    @JvmStatic
    fun getInstance(): DeviceInfoHolder = this

    fun load() = InfoLoader.getInstance().prepareDeviceInfo()

    private fun context(): Context? = AppContext.context

    /** Whether the integrity check has run. */
    @JvmStatic
    fun isReady(): Boolean = integrityPassed != null

    @JvmStatic
    fun isIntegrityPassed(): Boolean = integrityPassed ?: IntegrityChecker.getInstance().check()

    @JvmStatic
    fun isCheckPassed(): Boolean = isIntegrityPassed()

    @JvmStatic
    fun isRestricted(): Boolean = !isIntegrityPassed()

    @JvmStatic
    fun isEnabled(): Boolean = ChannelInfo.isEnabled()

    /** Whether the device is one the ad networks do not serve (an emulator). */
    @JvmStatic
    fun isSupported(): Boolean = EmulatorCheck.isEmulator()

    @JvmStatic
    fun channelCode(): String = ChannelInfo.channel()

    @JvmStatic
    fun getChannelId(): String = channelCode()

    /** A package name to report instead of the app's own; none is set in this app. */
    @JvmStatic
    fun getPkgNameOverride(): String? = null

    /** This install's own device id: made once, kept in the app's preferences. */
    @JvmStatic
    fun getLdid(): String {
        val prefs = context()?.getSharedPreferences("device_info", Context.MODE_PRIVATE) ?: return ""
        return prefs.getString("ldid", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("ldid", it).apply()
        }
    }

    @JvmStatic
    fun getLaunchTimeMillis(): Long = launchTimeMillis

    @JvmStatic
    fun getOaid(): String? = oaid

    @JvmStatic
    fun getRomName(): String = RomDetector.getRomInfo().first ?: ""

    @JvmStatic
    fun getRomVersion(): String = RomDetector.getRomInfo().second ?: ""

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getMac(): String? = context()?.applicationContext?.getSystemService(WifiManager::class.java)?.connectionInfo?.macAddress

    @JvmStatic
    fun getAnid(): String =
        context()?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""

    private fun telephony(): TelephonyManager? = context()?.getSystemService(TelephonyManager::class.java)

    /** The IMEI where the app may read it (not on Android 10 and later). */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getImei(): String? = try {
        telephony()?.deviceId
    } catch (e: SecurityException) {
        null
    }

    /** ConnectivityManager's type of the connected network, -1 when offline. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getNetworkType(): Int = NetworkStatus.activeNetwork()?.type ?: -1

    /** TelephonyManager's type of the cellular data network (0, unknown, where the app may not read it). */
    @JvmStatic
    fun getCntv(): Int = try {
        telephony()?.dataNetworkType ?: 0
    } catch (e: SecurityException) {
        0
    }

    @JvmStatic
    fun getCountryCode(): String =
        telephony()?.networkCountryIso?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country
}
