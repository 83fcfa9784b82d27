package adplatform.config

import android.app.Activity
import android.provider.Settings
import org.json.JSONObject

/**
 * What the ad framework runs with, built at start (AppInitializer) and read through AppRuntime.config: the app's
 * name and channel, the bundled ad strategy (configJson), and the app's hooks for the current activity, bidding-info
 * transfer, the plug-in switch, deferred init and ad event tracking.
 */
class ClusterConfig(builder: Builder) {
    val adAppName: String = builder.appName
    val debug: Boolean = builder.debug

    /** The SDKs' test switch (debug builds). */
    val isHarmony: Boolean = builder.debug
    val defaultConfig: ActivityProvider? = builder.activityProvider
    val biddingInfoConfig: BiddingInfoConfig? = builder.biddingInfoTransferConfig
    val clusterConfig: PluginSwitch = builder.pluginSwitch ?: PluginSwitch.ON
    val deferred: PluginSwitch = builder.launcher ?: PluginSwitch.ON
    val trackListener: AdTrackListener? = builder.reporter
    val adSettings: PluginSwitch = PluginSwitch.ON

    /** The bundled strategy is used before the one the server sent only when this is set. */
    val defaultStrategy: Boolean = false
    val privacyConfig = StrategySource(builder.configJson)
    val splashAdConfig: JSONObject? = null
    val appId: String get() = AppRuntime.context.packageName
    val deviceInfo = DeviceInfo(builder.channel)
    val userProfile get() = deviceInfo
    val userInfo get() = deviceInfo

    class StrategySource(private val json: JSONObject?) {
        fun getStrategy(): String? = json?.toString()
    }

    /** What the ad SDKs are told of the device; ids the device does not give out are empty. */
    class DeviceInfo(val channel: String) {
        val androidId: String by lazy {
            Settings.Secure.getString(AppRuntime.context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        }
        val userId: String get() = androidId
        val oaid = ""
        val devOaid = ""
        val devImei = ""
        val appKey = ""

        /** Device details are handed to the SDKs only once the user has agreed to it; nothing here records that. */
        fun isDeviceInfoAllowed() = false
        fun userType() = 0
        fun publisherDid() = androidId
        fun oaid() = oaid
        fun macAddress() = ""
        fun imei() = devImei
        fun androidId() = androidId
    }

    class Builder {
        var appName = ""
        var channel = ""
        var debug = false
        var activityProvider: ActivityProvider? = null
        var biddingInfoTransferConfig: BiddingInfoConfig? = null
        var pluginSwitch: PluginSwitch? = null
        var launcher: PluginSwitch? = null
        var reporter: AdTrackListener? = null
        var configJson: JSONObject? = null

        fun withAppName(name: String) = apply { appName = name }
        fun withChannel(value: String) = apply { channel = value }
        fun withTaskBundle(provider: ActivityProvider) = apply { activityProvider = provider }
        fun withCheckPanglePluginVersionExistingSwitch(switch: PluginSwitch) = apply { pluginSwitch = switch }
        fun withLauncher(value: PluginSwitch) = apply { launcher = value }
        fun withReporter(value: AdTrackListener) = apply { reporter = value }
    }
}

interface BiddingInfoConfig {
    val isEnabled: Boolean
}

interface PluginSwitch {
    fun isEnabled(): Boolean
    fun reportValue(): String = ""

    fun isFetchEnabled(): Boolean = isEnabled()

    companion object {
        val ON = object : PluginSwitch {
            override fun isEnabled() = true
        }
    }
}

/** Told of each ad's load, show, render and close (AdEventReporter reports them). */
interface AdTrackListener {
    fun onAdShow(slotId: Int, modelId: Int, activity: Activity)
    fun trackLoadStart(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String, price: Int)
    fun trackLoadResult(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String,
        price: Int, status: Int, costMillis: Long, content: Map<*, *>?, requestId: String,
    )
    fun trackShow(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String,
        price: Int, status: Int, requestId: String,
    )
    fun trackRender(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String,
        price: Int, status: Int, costMillis: Long, foregroundMillis: Long, activity: Activity?, requestId: String,
    )
    fun trackClose(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String,
        price: Int, status: Int, requestId: String,
    )
    fun trackFailure(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, price: Int, code0: Int, code1: Int, message: String,
    )
}
