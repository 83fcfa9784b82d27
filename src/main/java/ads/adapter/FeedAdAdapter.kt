/*
 * Wraps one Ks feed ad. load requests feed ads with a scene limited to one ad, onFeedAdLoad keeps
 * the first ad and reports its price, and doShow puts that ad's view into the caller's container.
 * The SDK's interaction callbacks are passed on to FlyweightAd reporting methods along with the
 * ad's eCPM. The feedAd field is set only in onFeedAdLoad, and doShow and the callbacks read it.
 */
package ads.adapter

import ad.core.AdEventListener
import ad.core.AdMarkerB
import ad.core.AdRequest
import ads.baidu.AdViewChecker
import app.error.codes.ServiceTimeoutError
import android.app.Activity
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene

class FeedAdAdapter(adInfo: AdRequest) : SceneAdAdapter(adInfo), AdMarkerB,
    KsLoadManager.FeedAdListener, KsFeedAd.AdInteractionListener {

    @JvmField
    var feedAd: KsFeedAd? = null

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        AdViewChecker.checkViewArguments("", "", activity, "", "", parentView)
        var feedView = feedAd?.getFeedView(activity)
        // addView throws IllegalStateException for a view that still has a parent, so the view is
        // first removed from any earlier container.
        feedView?.parent?.let {
            (it as ViewGroup).removeView(feedView)
        }
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
        parentView.addView(feedView, ViewGroup.LayoutParams(-1, -2))
    }

    override fun configureBuilder(builder: KsScene.Builder): KsScene.Builder {
        return builder.adNum(1)
    }

    override fun load() {
        super.load()
        // When getLoadManager returns null, no request is made and neither onFeedAdLoad nor
        // onError is called.
        KsAdSDK.getLoadManager()?.loadConfigFeedAd(getScene(), this)
    }

    override fun onAdClicked() {
        // The eCPM is multiplied by 100 before formatting, so 15 becomes "1500", and an absent ad
        // gives "0".
        onShownWithPrice(formatEcpm((feedAd?.getECPM() ?: 0) * 100))
    }

    override fun onAdShow() {
        onRenderedWithPrice(formatEcpm((feedAd?.getECPM() ?: 0) * 100))
    }

    override fun onDislikeClicked() {
        reportClosed()
    }

    override fun onDownloadTipsDialogDismiss() {
    }

    override fun onDownloadTipsDialogShow() {
    }

    override fun onError(code: Int, msg: String?) {
        onLoadFailedWithCode(code, msg)
    }

    override fun onFeedAdLoad(adList: List<KsFeedAd>?) {
        if (!adList.isNullOrEmpty()) {
            // The break ends the loop after one pass, so only the first ad is kept and given this
            // listener.
            for (item in adList) {
                feedAd = item
                feedAd?.setAdInteractionListener(this)
                onLoadedWithPrice(formatEcpm((feedAd?.getECPM() ?: 0) * 100))
                break
            }
        } else {
            onLoadFailed(ServiceTimeoutError())
        }
    }

}
