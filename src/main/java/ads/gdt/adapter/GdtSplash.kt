/*
 * Adapts the SDK's SplashAD to BaseAdapter. The fetch timeout comes from the request's extra
 * config. load() only fetches the ad, and doShow then displays it inside the given container. The
 * SDK's dismiss callback and a tick reaching zero both report a close. A failure is reported as a
 * render failure when the base state is 3, and as a load failure otherwise.
 */
package ads.gdt.adapter

import ads.baidu.AdViewChecker
import adplatform.config.AppRuntime
import ad.core.AdEventListener
import ad.core.AdRequest
import ad.core.AdMarkerD as AdSplash
import ad.core.FlyweightAd
import ad.feed.factory.parseAdConfig
import app.util2.StringDecoder
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import android.app.Activity
import android.view.ViewGroup

class GdtSplash(adInfo: AdRequest) : BaseAdapter(adInfo), AdSplash, SplashADListener {
    /**
     * May be null, for example when the extra data yields no config. In that case the constructor
     * below falls back to 5000.
     */
    private val splashConfig = parseAdConfig(adInfo.extra)

    private var splashAd: SplashAD? = SplashAD(
        AppRuntime.context,
        adInfo.platformAdId,
        this,
        splashConfig?.duration ?: 5000
    )

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdViewChecker.checkViewArguments("", "", activity, "", "", parentView)
        splashAd?.showAd(parentView)
    }

    override fun destroy() {
        super.destroy()
        splashAd = null
    }

    override fun load() {
        super.load()
        // Fetches without displaying, so that doShow can later place the ad into a parent view.
        splashAd?.fetchAdOnly()
    }

    override fun onADClicked() {
        if (splashAd == null) {
            return
        }
        onShownWithRequest()
    }

    override fun onADDismissed() {
        reportClosed()
    }

    override fun onADExposure() {
    }

    override fun onADLoaded(expireTimestamp: Long) {
        onLoadedWithPrice(StringDecoder.decode("", ""))
        // The gathered result is not passed on here. The load is reported with a price only.
        GatherEntry.gather(splashAd)
    }

    override fun onADPresent() {
        if (splashAd == null) {
            return
        }
        onRenderedWithRequest()
    }

    override fun onADTick(millisUntilFinished: Long) {
        // A countdown reaching zero counts as a close, in addition to onADDismissed.
        if (millisUntilFinished == 0.toLong()) {
            reportClosed()
            return
        }
    }

    override fun onNoAD(adError: AdError?) {
        // The same SDK callback is reported as a render failure when state equals 3, and otherwise
        // as a load failure.
        if (state == 3) {
            onRenderFailedWithCode(adError?.errorCode, adError?.errorMsg)
        } else {
            onLoadFailedWithCode(adError?.errorCode, adError?.errorMsg)
        }
    }
}
