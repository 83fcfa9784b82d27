/*
 * Maps each factory method of BaseAdLoader to an adapter over the Ks ad SDK, and initialises that
 * SDK in fetchAd. The feed adapter serves three of the factory methods and the full-screen video
 * adapter serves two. Interstitial, reward video and splash each get their own adapter. Every
 * adapter is built from the AdRequest passed to its factory method.
 */
package ads.adapter

import ad.core.AdRequest
import ad.core.BaseAdLoader
import ad.core.FlyweightAd2
import adplatform.config.AppRuntime
import android.content.Context
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig

class AdapterFactory : BaseAdLoader() {

    override fun createAd100(adInfo: AdRequest): FlyweightAd2 {
        return FeedAdAdapter(adInfo)
    }

    override fun createAd600(adInfo: AdRequest): FlyweightAd2 {
        return FeedAdAdapter(adInfo)
    }

    override fun createAdA(adInfo: AdRequest): FlyweightAd2 {
        return FeedAdAdapter(adInfo)
    }

    override fun createAd300(adInfo: AdRequest): FlyweightAd2 {
        return FullScreenVideoAdAdapter(adInfo)
    }

    override fun createAdB(adInfo: AdRequest): FlyweightAd2 {
        return FullScreenVideoAdAdapter(adInfo)
    }

    override fun createAd200(adInfo: AdRequest): FlyweightAd2 {
        return KsInterstitialAdAdapter(adInfo)
    }

    override fun createAd400(adInfo: AdRequest): FlyweightAd2 {
        return KsRewardVideoAdAdapter(adInfo)
    }

    override fun createAd500(adInfo: AdRequest): FlyweightAd2 {
        return KsSplashScreenAdAdapter(adInfo)
    }

    override fun getAdType(): Int {
        return 5
    }

    override fun fetchAd(context: Context) {
        // The SDK is only initialised when an app id is configured
        if (!getConfigValue().isNullOrEmpty()) {
            // The SDK is given the configured app id, and its debug flag comes from the app
            // runtime config at the moment fetchAd runs.
            KsAdSDK.init(
                context,
                SdkConfig.Builder()
                    .appId(getConfigValue())
                    .debug(AppRuntime.getConfig().debug)
                    .build()
            )
        }
    }
}
