package ads.baidu

import ad.core.AdRequest
import ad.core.BaseAdLoader
import ad.core.FlyweightAd2
import android.content.Context
import com.baidu.mobads.sdk.api.ActionBarColorTheme
import com.baidu.mobads.sdk.api.AppActivity
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.MobadsPermissionSettings

class BaiduAdProvider : BaseAdLoader() {

    override fun createBannerAd(adInfo: AdRequest): FlyweightAd2 {
        return RewardVideoAdapter(adInfo)
    }

    override fun createExpressAd(adInfo: AdRequest): FlyweightAd2 {
        return ExpressAdAdapter(adInfo)
    }

    override fun createNativeExpressAd(adInfo: AdRequest): FlyweightAd2 {
        return ExpressAdAdapter(adInfo)
    }

    override fun createFeedAd(adInfo: AdRequest): FlyweightAd2 {
        return ExpressAdAdapter(adInfo)
    }

    override fun createInterstitialAd(adInfo: AdRequest): FlyweightAd2 {
        return SplashAdapter(adInfo)
    }

    override fun createFullScreenVideoAd(adInfo: AdRequest): FlyweightAd2 {
        return FullScreenVideoAdapter(adInfo)
    }

    override fun createSplashAd(adInfo: AdRequest): FlyweightAd2 {
        return ExpressInterstitialAdapter(adInfo)
    }

    override fun createInterstitialVideoAd(adInfo: AdRequest): FlyweightAd2 {
        return FullScreenVideoAdapter(adInfo)
    }

    override fun getAdType(): Int = 3

    override fun fetchAd(context: Context) {
        if (!getConfigValue().isNullOrEmpty()) {
            val config = BDAdConfig.Builder()
                .setAppsid(getConfigValue())
                .build(context)
            config.init()
            AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_WHITE_THEME)
            AppActivity.canLpShowWhenLocked(true)
            // 权限控制
            MobadsPermissionSettings.setPermissionReadDeviceID(true)
            MobadsPermissionSettings.setPermissionAppList(true)
            MobadsPermissionSettings.setPermissionLocation(true)
            MobadsPermissionSettings.setPermissionStorage(true)
        }
    }

    init {
        appId = getConfigValue()
    }

    companion object {
        /** 应用ID */
        var appId: String? = null
    }
}
