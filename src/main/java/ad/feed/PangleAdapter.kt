/*
 * Connects the TTAdSdk SDK to the shared BaseAdLoader. fetchAd initializes and starts the SDK when
 * a config value is present, and the start result is stored in the companion's consent flag.
 * buildAdConfig assembles the TTAdConfig with mediation settings and a DeviceInfoController, which
 * answers the SDK's privacy queries from the app's user profile. The createAd methods map each ad
 * kind to its wrapper class. onReset pushes user segment info to the mediation manager, but only
 * when displayed is true.
 */
package ad.feed

import ad.core.AdRequest
import ad.core.BaseAdLoader
import ad.core.FlyweightAd2
import adplatform.config.AppRuntime
import android.content.Context
import app.util2.StringDecoder
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import app.log.Logger
import java.util.HashMap

class PangleAdapter: BaseAdLoader() {

    // Passes the user segment info to the mediation manager
    override fun onReset() {
        // When displayed is false the segment info is neither built nor sent.
        if (!displayed) {
            return
        }
        val userInfo = MediationConfigUserInfoForSegment()
        val infos = HashMap<String, String>()
        // Only one custom entry is filled in: the profile's user type, turned into text by the
        // string template. The other fields that the log below prints are never set here, so they
        // keep whatever the new object starts with.
        infos[StringDecoder.decode("", "")] = "${AppRuntime.config.userProfile.userType()}"
        userInfo.customInfos = infos

        Logger.AppLogger.tag(StringDecoder.decode("", ""))
            .log(StringDecoder.decode("", "") + userInfo.gender +
                    StringDecoder.decode("", "") + userInfo.channel +
                    StringDecoder.decode("", "") + userInfo.userId +
                    StringDecoder.decode("", "") + userInfo.age +
                    StringDecoder.decode("", "") + userInfo.subChannel +
                    StringDecoder.decode("", "") + userInfo.userValueGroup +
                    StringDecoder.decode("", "") + userInfo.customInfos + "}")
        // The object is sent after it is logged, so the mediation manager receives exactly what
        // was printed.
        TTAdSdk.getMediationManager().setUserInfoForSegment(userInfo)
    }

    override fun getAdType(): Int {
        return 1001
    }


    /************************* 广告加载 start ************************/
    override fun createAd100(adInfo: AdRequest): FlyweightAd2 {
        // Each createAd method returns a new wrapper for the given request. Several kinds share a
        // class: FeedAdView serves 600 and A, and PangleFullScreenAdapter serves 200, 300 and B.
        return ExpressBannerAd(adInfo)
    }

    override fun createAd600(adInfo: AdRequest): FlyweightAd2 {
        return FeedAdView(adInfo)
    }

    override fun createAdA(adInfo: AdRequest): FlyweightAd2 {
        return FeedAdView(adInfo)
    }

    override fun createAd200(adInfo: AdRequest): FlyweightAd2 {
        return PangleFullScreenAdapter(adInfo)
    }

    override fun createAd300(adInfo: AdRequest): FlyweightAd2 {
        return PangleFullScreenAdapter(adInfo)
    }

    override fun createAdB(adInfo: AdRequest): FlyweightAd2 {
        return PangleFullScreenAdapter(adInfo)
    }

    override fun createAd500(adInfo: AdRequest): FlyweightAd2 {
        return CsjSplashAdapter(adInfo)
    }

    override fun createAd400(adInfo: AdRequest): FlyweightAd2 {
        return RewardVideoAdapter(adInfo)
    }
    /************************* 广告加载 end ************************/


    // 初始化穿山甲
    override fun fetchAd(context: Context) {
        // getConfigValue is also used as the app id in buildAdConfig. When it is null or empty,
        // the SDK is never initialized and consent keeps its previous value.
        if (!getConfigValue().isNullOrEmpty()) {
            // init hands the built config to the SDK before start is asked to run it.
            TTAdSdk.init(context, buildAdConfig())
            Logger.AppLogger.tag(StringDecoder.decode("", ""))
                .log(StringDecoder.decode("", ""))

            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    Logger.AppLogger.tag(StringDecoder.decode("", ""))
                        .log(StringDecoder.decode("", "") + TTAdSdk.isSdkReady())
                    // The success and fail callbacks are the only places here that set consent.
                    consent = true
                }

                override fun fail(code: Int, msg: String?) {
                    Logger.AppLogger.tag(StringDecoder.decode("", ""))
                        .log(StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + msg)
                    consent = false
                }
            })
        }
    }

    fun buildAdConfig(): TTAdConfig {
        // Sets the publisher device id from the profile. The isHarmony flag turns on the adapter
        // test mode here and also turns on debug in the config below.
        val customCsjLocalConfig = MediationConfig.Builder()
            .setPublisherDid(AppRuntime.config.userProfile.publisherDid())
            .setOpenAdnTest(AppRuntime.config.isHarmony)

        val localConfig = AppRuntime.config.splashAdConfig
        // The custom local config is attached only when splashAdConfig is non-null.
        localConfig?.let {
            Logger.AppLogger.tag(StringDecoder.decode("", ""))
                .log(StringDecoder.decode("", ""))
            customCsjLocalConfig.setCustomLocalConfig(it)
        }

        return TTAdConfig.Builder()
            .appId(getConfigValue()) // 穿山甲的appid
            .appName(AppRuntime.config.adAppName) // app 名称
            .debug(AppRuntime.config.isHarmony)
            .directDownloadNetworkType(
                4,
                5,
                3,
                2 // 在这些网络下载时不需要弹出单独的弹窗
            )
            .supportMultiProcess(true) // 是否支持多进程
            .customController(DeviceInfoController())
            .useMediation(true)
            .setMediationConfig(customCsjLocalConfig.build())
            .themeStatus(0)
            .build()
    }

    /**
     * Every permission query returns the same isDeviceInfoAllowed answer. The identifier getters
     * return the profile's values as given.
     */
    inner class DeviceInfoController : TTCustomController() {
        override fun alist(): Boolean {
            return AppRuntime.config.userProfile.isDeviceInfoAllowed()
        }

        override fun isCanUseWifiState(): Boolean {
            return AppRuntime.config.userProfile.isDeviceInfoAllowed()
        }

        override fun getMacAddress(): String {
            return AppRuntime.config.userProfile.macAddress()
        }

        override fun getDevImei(): String {
            return AppRuntime.config.userProfile.imei()
        }

        override fun getDevOaid(): String {
            return AppRuntime.config.userProfile.oaid()
        }

        override fun isCanUseWriteExternal(): Boolean {
            return AppRuntime.config.userProfile.isDeviceInfoAllowed()
        }

        override fun getAndroidId(): String {
            return AppRuntime.config.userProfile.androidId()
        }

        override fun isCanUsePhoneState(): Boolean {
            return AppRuntime.config.userProfile.isDeviceInfoAllowed()
        }

        override fun isCanUseLocation(): Boolean {
            return AppRuntime.config.userProfile.isDeviceInfoAllowed()
        }
    }

    companion object {
        /**
         * Lives in the companion, so one value is shared by all instances. It is null until one of
         * the start callbacks reports.
         */
        var consent: Boolean? = null
    }
}
