/*
 * Adapts a KsAdSDK interstitial ad to the scene adapter lifecycle. load() asks the SDK load
 * manager for an ad for the current scene, with this object as the listener. onInterstitialAdLoad
 * keeps the first ad returned and registers this object for its interaction callbacks. doShow,
 * close and the price reports all read the single interstitialAd field, so they do nothing, or
 * report 0, until a load has succeeded.
 */
package ads.adapter

import ad.core.AdCloseable
import ad.core.AdEventListener
import ad.core.AdRequest
import app.error.codes.ServiceTimeoutError

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

class KsInterstitialAdAdapter(posKey: AdRequest) : SceneAdAdapter(posKey), AdCloseable,
    KsLoadManager.InterstitialAdListener,
    KsInterstitialAd.AdInteractionListener {

    private var interstitialAd: KsInterstitialAd? = null

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?,
    ) {
        val videoPlayConfig = KsVideoPlayConfig.Builder()
            .build()
        // With no loaded ad this does nothing, and no show callback follows.
        interstitialAd?.apply {
            showInterstitialAd(activity, videoPlayConfig)
        }
    }

    override fun onPageDismiss() {

    }

    override fun onRequestResult(p0: Int) {
    }

    override fun onSkippedAd() {

    }

    override fun onVideoPlayEnd() {
    }

    override fun onVideoPlayError(errorCode: Int, extra: Int) {
    }

    override fun onVideoPlayStart() {
    }

    override fun close() {
        // With no loaded ad there is no dialog to dismiss.
        val ad = interstitialAd ?: return
        // The SDK keeps its dialog in a field of the ad object; find it by reflection and dismiss it.
        getAllFields(ad).firstNotNullOfOrNull {
            // This allows private fields to be read. A field whose read throws gives null, so the
            // search moves on to the next field. Only the first Dialog found is dismissed, and
            // nothing happens if none is found.
            it.isAccessible = true
            try {
                it.get(ad) as? Dialog
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.dismiss()
    }

    override fun load() {
        super.load()
        // If the SDK returns no load manager, no request is sent and no load callback arrives.
        KsAdSDK.getLoadManager()?.apply {
            loadInterstitialAd(getScene(), this@KsInterstitialAdAdapter)
        }
    }


    override fun onAdClicked() {
        // A missing ad counts as ecpm 0. For example, ecpm 12 passes 1200 to formatEcpm.
        onShownWithPrice(formatEcpm((interstitialAd?.ecpm ?: 0).times(100)))
    }

    override fun onAdClosed() {
        reportClosed()
    }

    override fun onAdShow() {
        onRenderedWithPrice(formatEcpm((interstitialAd?.ecpm ?: 0).times(100)))
    }

    override fun onError(code: Int, msg: String?) {
        onLoadFailedWithCode(code, msg)
    }


    override fun onInterstitialAdLoad(ads: MutableList<KsInterstitialAd>?) {
        // A null or empty result is reported as a ServiceTimeoutError, and any ad kept from an
        // earlier load stays in the field.
        if (ads.isNullOrEmpty()) {
            onLoadFailed(ServiceTimeoutError())
            return
        }
        ads.first().let {
            interstitialAd = it
            // The listener is attached before the loaded report, so later show, click and close
            // events reach this adapter.
            interstitialAd?.setAdInteractionListener(this)
            onLoadedWithPrice(
                formatEcpm((interstitialAd?.ecpm ?: 0).times(100))
            )
        }
    }
}
