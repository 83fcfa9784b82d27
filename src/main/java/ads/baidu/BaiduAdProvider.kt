/*
 * Maps each ad-type create method to a concrete adapter and sets up the mobads SDK. createAd100,
 * createAd600 and createAdA share ExpressAdAdapter, createAd300 and createAdB share
 * FullScreenVideoAdapter, and the other types each have their own adapter. fetchAd builds the SDK
 * config from getConfigValue and applies display and permission settings. The init block copies
 * that same value into the shared appId.
 */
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

    override fun createAd400(adInfo: AdRequest): FlyweightAd2 {
        return RewardVideoAdapter(adInfo)
    }

    override fun createAd100(adInfo: AdRequest): FlyweightAd2 {
        return ExpressAdAdapter(adInfo)
    }

    override fun createAd600(adInfo: AdRequest): FlyweightAd2 {
        return ExpressAdAdapter(adInfo)
    }

    override fun createAdA(adInfo: AdRequest): FlyweightAd2 {
        return ExpressAdAdapter(adInfo)
    }

    override fun createAd500(adInfo: AdRequest): FlyweightAd2 {
        return SplashAdapter(adInfo)
    }

    override fun createAd300(adInfo: AdRequest): FlyweightAd2 {
        return FullScreenVideoAdapter(adInfo)
    }

    override fun createAd200(adInfo: AdRequest): FlyweightAd2 {
        return ExpressInterstitialAdapter(adInfo)
    }

    override fun createAdB(adInfo: AdRequest): FlyweightAd2 {
        return FullScreenVideoAdapter(adInfo)
    }

    override fun getAdType(): Int = 3

    /**
     * Does nothing when getConfigValue is null or empty, so no config, theme or permission flag is
     * set. Otherwise the config is built with the context, and init runs before the static page
     * and permission settings are applied.
     */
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

    /**
     * Shared by all instances. Each construction overwrites it with the current getConfigValue
     * result, which may be null.
     */
    companion object {
        /** 应用ID */
        var appId: String? = null
    }
}
