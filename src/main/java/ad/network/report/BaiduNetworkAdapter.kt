/*
 * Initializes the AnyThink ad SDK (ATSDK) with Baidu settings and maps each ad request kind to an
 * adapter. fetchAd turns on debug logging and integration checks, then installs privacy settings
 * and a custom user map. It gives a Baidu config builder to the Baidu init manager, calls
 * ATSDK.init and registers bidding info. The createAd methods keep no state and build a new
 * adapter on each call.
 */
package ad.network.report

import ad.core.AdRequest
import ad.core.BaseAdLoader
import ad.core.FlyweightAd2
import adplatform.config.AppRuntime
import app.log.Logger
import app.util2.StringDecoder.decode
import android.content.Context
import com.anythink.core.api.ATAdMixBidInfo
import com.anythink.core.api.ATSDK
import com.anythink.network.baidu.BaiduATInitManager
import com.baidu.mobads.sdk.api.BDAdConfig
import com.qq.e.comm.managers.setting.GlobalSetting

internal class BaiduNetworkAdapter : BaseAdLoader() {
    override fun fetchAd(context: Context) {
        // A null or empty config value skips all setup without error, and the value is read again
        // for ATSDK.init.
        getConfigValue()?.takeIf { it.isNotEmpty() }?.let {
            ATSDK.setNetworkLogDebug(true)
            ATSDK.integrationChecking(context)
            ATSDK.testModeDeviceInfo(context) { printDeviceInfo(it) }
            ATSDK.setATPrivacyConfig(PrivacyConfigImpl())
            // Runs before ATSDK.init, so the custom map is already set when the SDK starts.
            onReset()
            if (decode("", "") == AppRuntime.config.appId) {
                GlobalSetting.setEnableCollectAppInstallStatus(false)
            }
            val build = BDAdConfig.Builder()
            build.putExtraParam(decode("", ""), decode("", ""))
            build.putExtraParam(decode("", ""), decode("", ""))
            BaiduATInitManager.getInstance().setBDAdConfigBuilder(build)
            ATSDK.init(context, getConfigValue(), AppRuntime.config.deviceInfo.appKey)
            ATAdMixBidInfo.getInstance().registerMixBiddingInfo(BiddingInfoProvider)
            Logger.tag(decode("", "")).log(decode("", ""))
        }

    }

    override fun onReset() {
        // The map is built anew on every call from the current AppRuntime values.
        val map: MutableMap<String, String> = HashMap()
        // Joins app id and channel with an underscore, e.g. app id a1 and channel web give a1_web.
        map[decode("","")] = AppRuntime.config.appId + "_" + AppRuntime.config.deviceInfo.channel
        map[decode("","")] = AppRuntime.config.deviceInfo.androidId
        map[decode("","")] = AppRuntime.config.deviceInfo.userId
        map[decode("","")] = AppRuntime.config.deviceInfo.channel
        Logger.tag(decode("","")).log(decode("","") + AppRuntime.config.deviceInfo.userId)
        ATSDK.initCustomMap(map)
    }

    override fun getAdType(): Int = 1002

    override fun createAd100(adInfo: AdRequest): FlyweightAd2 {
        return BannerAdapter(adInfo)
    }

    override fun createAd600(adInfo: AdRequest): FlyweightAd2 {
        return NativeAdapter(adInfo)
    }

    override fun createAdA(adInfo: AdRequest): FlyweightAd2 {
        return NativeAdapter(adInfo)
    }

    /**
     * Request kinds 200, 300 and B all share the interstitial adapter, as kinds 600 and A share
     * NativeAdapter.
     */
    override fun createAd200(adInfo: AdRequest): FlyweightAd2 {
        return TopOnInterstitialAdapter(adInfo)
    }

    override fun createAd300(adInfo: AdRequest): FlyweightAd2 {
        return TopOnInterstitialAdapter(adInfo)
    }

    override fun createAdB(adInfo: AdRequest): FlyweightAd2 {
        return TopOnInterstitialAdapter(adInfo)
    }

    override fun createAd400(adInfo: AdRequest): FlyweightAd2 {
        return RewardVideoAdapter(adInfo)
    }

    override fun createAd500(adInfo: AdRequest): FlyweightAd2 {
        return SplashAdAdapter(adInfo)
    }

    companion object {
        /**
         * Receives the device info string from the testModeDeviceInfo callback in fetchAd and only
         * forwards it to logDeviceInfo.
         */
        @JvmStatic
        fun printDeviceInfo(info: String) {
            logDeviceInfo(info)
        }

        @JvmStatic
        fun logDeviceInfo(message: String) {
            Logger.log(decode("", "") + message)
        }
    }
}
