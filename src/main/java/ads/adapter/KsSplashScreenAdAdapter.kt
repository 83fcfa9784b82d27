/*
 * Adapts a KsAdSDK splash screen ad to the scene adapter lifecycle. load() requests an ad for the
 * current scene. onSplashScreenAdLoad stores it and reports its price. doShow builds the SDK view
 * and fills parentView with it. Start, click, end, skip and error events from the view's listener
 * become render, click, close and failure reports.
 */
package ads.adapter

import ad.core.AdMarkerD
import ad.core.AdEventListener
import ad.core.AdRequest
import ads.baidu.AdViewChecker

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsSplashScreenAd

class KsSplashScreenAdAdapter(posKey: AdRequest) :
    SceneAdAdapter(posKey), AdMarkerD,
    KsLoadManager.SplashScreenAdListener,
    KsSplashScreenAd.SplashScreenAdInteractionListener {

    private var splashScreenAd: KsSplashScreenAd? = null

    override fun onSplashScreenAdLoad(ads: KsSplashScreenAd?) {
        // No null check is made here. A null ad is stored, and a loaded price based on ecpm 0 is
        // still reported.
        splashScreenAd = ads
        onLoadedWithPrice(
            formatEcpm((ads?.ecpm ?: 0).times(100))
        )
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?,
    ) {
        AdViewChecker.checkViewArguments(
            "",
            "",
            activity,
            "",
            "",
            parentView
        )
        var adView: View? = splashScreenAd?.getView(activity, this@KsSplashScreenAdAdapter)
        adView?.apply {
            // A view that is still attached to an earlier parent is detached first, because
            // Android's addView rejects a child that already has a parent.
            if (this.parent != null) {
                (this.parent as ViewGroup).removeView(this)
            }
        }
        // The ad view is added to match the parent in both width and height.
        parentView.addView(
            adView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.apply {
            loadSplashScreenAd(getScene(), this@KsSplashScreenAdAdapter)
        }
    }

    override fun onAdClicked() {
        onShownWithPrice(
            formatEcpm((splashScreenAd?.ecpm ?: 0).times(100))
        )
    }

    /**
     * Both the normal end and a skip report closing, so either path can end the ad.
     */
    override fun onAdShowEnd() {
        reportClosed()
    }

    override fun onDownloadTipsDialogCancel() {
    }

    override fun onDownloadTipsDialogDismiss() {
    }

    override fun onDownloadTipsDialogShow() {
    }

    override fun onSkippedAd() {
        reportClosed()
    }

    override fun onAdShowError(code: Int, msg: String?) {
        // Errors during display count as render failures, unlike onError below, which reports load
        // failures.
        onRenderFailedWithCode(code, msg)
    }

    override fun onRequestResult(ads: Int) {
    }

    override fun onAdShowStart() {
        onRenderedWithPrice(
            formatEcpm((splashScreenAd?.ecpm ?: 0).times(100))
        )
    }


    override fun onError(code: Int, msg: String?) {
        onLoadFailedWithCode(code, msg)
    }


}
