/*
 * Maps each creation hook of the base loader to the GDT adapter for that slot and sets up the GDT
 * SDK when asked to fetch. The base loader decides which hook to call, and every hook returns a
 * fresh adapter built around the given request. fetchAd reads the configured value and uses it as
 * the SDK app id.
 */
package ads.gdt.adapter

import ad.core.AdRequest
import ad.core.BaseAdLoader
import ad.core.FlyweightAd2
import android.content.Context
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

class AdapterFactory : BaseAdLoader() {
    override fun createAd100(adInfo: AdRequest): FlyweightAd2 = BannerAdapter(adInfo)
    override fun createAd600(adInfo: AdRequest): FlyweightAd2 = NativeExpressAdapter(adInfo)
    override fun createAdA(adInfo: AdRequest): FlyweightAd2 = NativeUnifiedAdapter(adInfo)
    /**
     * Both this hook and createAdB build the same full-screen interstitial adapter.
     */
    override fun createAd300(adInfo: AdRequest): FlyweightAd2 = GdtFullScreenInterstitial(adInfo)
    override fun createAdB(adInfo: AdRequest): FlyweightAd2 = GdtFullScreenInterstitial(adInfo)
    override fun createAd200(adInfo: AdRequest): FlyweightAd2 = GdtInterstitial(adInfo)
    override fun createAd400(adInfo: AdRequest): FlyweightAd2 = GdtRewardVideo(adInfo)
    override fun createAd500(adInfo: AdRequest): FlyweightAd2 = GdtSplash(adInfo)

    override fun getAdType(): Int {
        return 2
    }

    // The SDK is only initialised when an app id is configured
    override fun fetchAd(context: Context) {
        // A null or empty value skips both calls, so the personalization setting is never touched
        // without an init.
        getConfigValue().takeIf { !it.isNullOrEmpty() }?.let {
            GDTAdSdk.init(context, it)
            // Runs only after init has been called with the same context.
            GlobalSetting.setPersonalizedState(1)
        }
    }
}
