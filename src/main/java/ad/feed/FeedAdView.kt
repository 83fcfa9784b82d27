/*
 * Adapts one mediated TT feed ad to the flyweight ad source contract. loadAd requests one ad, and
 * onFeedAdLoad keeps the first result and records gathered metadata. It then either starts express
 * rendering or registers the ad in FeedAdCache under a key. doShow reads that state: it attaches
 * the express view directly, or for custom rendering it builds a view from the cached entry or
 * hands the key to FeedAdActivity. Show, click and dislike callbacks report through FlyweightAd
 * and the base adapter, and the native onAdShow evicts the cache entry.
 */
package ad.feed

import adplatform.config.AppRuntime
import adplatform.config.parseDoubleOrZero
import ads.baidu.AdViewChecker
import ad.core.AdEventListener
import ad.core.FlyweightAdSource
import ad.core.AdRequest
import ad.core.FlyweightAd
import ad.feed.cache.CacheEntry
import ad.feed.cache.FeedAdActivity
import ad.feed.cache.FeedAdCache
import ad.feed.cache.GroupAdapter
import ad.feed.cache.ScreenUtils
import ad.feed.factory.clickShakeConfigFromJson as fromJson
import ad.feed.factory.toJson
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import ad.error.EmptyAdError as AdLoadError
import app.util2.StringDecoder
import java.text.DecimalFormat

/**
 * Acts as its own listener for loading, dislike, native interaction and shake events, so every
 * callback reads the same feedAd field.
 */
class FeedAdView(adInfo: AdRequest) : BaseAdAdapter(adInfo), FlyweightAdSource, TTAdNative.FeedAdListener, TTAdDislike.DislikeInteractionCallback, TTNativeAd.AdInteractionListener, MediationShakeViewListener {
    /**
     * Set only in onFeedAdLoad and cleared in destroy; doShow and the click callbacks return early
     * while it is null.
     */
    private var feedAd: TTFeedAd? = null
    /**
     * Key returned by FeedAdCache.register for non-express ads; it stays null for express ads, and
     * then the custom-render path of doShow returns.
     */
    private var cacheKey: String? = null
    /**
     * Metadata gathered from the loaded ad and passed to reportRenderSuccess on both render paths.
     */
    private var gatherInfo: Map<*, *>? = null
    private var ttValueInfo: Map<*, *>? = null

    /**
     * Does nothing when no ad is loaded or its mediation manager is missing or not ready;
     * flyweightShowCallback is not used here.
     */
    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdViewChecker.checkViewArguments("", "", activity, "", "", parentView)
        val ad = feedAd ?: return
        val manager = ad.mediationManager ?: return
        if (!manager.isReady) return
        // Express ads already rendered their own view after load, so that view is just moved into
        // parentView.
        if (manager.isExpress) {
            val adView = feedAd?.adView
            // A View can have only one parent, and adding it while it is attached elsewhere throws
            // IllegalStateException, so it is detached first.
            if (adView?.parent != null) {
                val parent = adView.parent as ViewGroup
                parent.removeView(adView)
            }
            parentView.addView(adView)
        } else {
            // Custom-rendered ads report shake interactions back to this adapter.
            manager.setShakeViewListener(this)
            val sConfig = fromJson(adInfo.extra)
            val key = cacheKey ?: return
            // The entry holds the native ad registered at load time; once onAdShow has evicted it,
            // nothing is shown.
            val entry = FeedAdCache.instance.get(key) ?: return
            // One model builds the view in place, after clearing parentView. The other opens
            // FeedAdActivity with the cache key and the serialized config, so that activity looks
            // the entry up itself.
            if (sConfig?.customModel == StringDecoder.decode("", "")) {
                val view = GroupAdapter.createExpressView(entry.feedAd, sConfig, activity, null, this)
                if (view != null) {
                    ScreenUtils.removeFromParent(view)
                    parentView.removeAllViews()
                    parentView.addView(view)
                }
            } else if (sConfig?.customModel == StringDecoder.decode("", "")) {
                val intent = Intent(activity, FeedAdActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), cacheKey)
                intent.putExtra(StringDecoder.decode("", ""), sConfig.toJson().toString())
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Asks for a single ad at the express width with zero height. The mediation slot adds volume
     * 0.7, bid notification and per-network extras such as muted auto-play and download
     * confirmation policies.
     */
    override fun buildAdSlot(): AdSlot {
        return AdSlot.Builder().setCodeId(CODE_ID)
            .setExpressViewAcceptedSize(EXPRESS_WIDTH, 0F)
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder().setVolume(0.7f)
                    .setBidNotify(true)
                    .setExtraObject(StringDecoder.decode("", ""), true)
                    .setExtraObject(StringDecoder.decode("", ""), VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build())
                    .setExtraObject(StringDecoder.decode("", ""), RequestParameters.Builder().downloadAppConfirmPolicy(2).build())
                    .setExtraObject(StringDecoder.decode("", ""), true)
                    .setExtraObject(StringDecoder.decode("", ""), 1000)
                    .setExtraObject(StringDecoder.decode("", ""), 2000)
                    .setExtraObject(StringDecoder.decode("", ""), DownAPPConfirmPolicy.NOConfirm).build()
            ).build()
    }

    /**
     * Results arrive asynchronously in onFeedAdLoad or onError, both on this object.
     */
    override fun loadAd() {
        getAdNative().loadFeedAd(buildAdSlot(), this)
    }

    /**
     * Base cleanup runs first, then the SDK ad is released and the reference is dropped, so doShow
     * and the click callbacks see no ad.
     */
    override fun destroy() {
        super.destroy()
        feedAd?.destroy()
        feedAd = null
    }

    /**
     * Reports a click with the network name mapped by sdkIdOf, the slot id and the eCPM of the ad
     * actually shown.
     */
    override fun onAdClicked(p0: View?, p1: TTNativeAd?) {
        val fd = feedAd ?: return
        val sid = fd.mediationManager?.showEcpm?.sdkName
        val sdkId = sdkIdOf(sid)
        val slotId = fd.mediationManager?.showEcpm?.slotId
        // The eCPM is scaled by 100 before the pattern is applied: an ecpm of "2.35" gives about
        // 235, and a missing ecpm gives 0.0.
        val ecpm = DecimalFormat(StringDecoder.decode("", "")).format((fd.mediationManager?.showEcpm?.ecpm?.parseDoubleOrZero() ?: 0.0) * 100)
        FlyweightAd.reportClick(this, sdkId, slotId, ecpm)
    }

    /**
     * Creative clicks are reported exactly like plain clicks.
     */
    override fun onAdCreativeClick(p0: View?, p1: TTNativeAd?) {
        val fd = feedAd ?: return
        val sid = fd.mediationManager?.showEcpm?.sdkName
        val sdkId = sdkIdOf(sid)
        val slotId = fd.mediationManager?.showEcpm?.slotId
        val ecpm = DecimalFormat(StringDecoder.decode("", "")).format((fd.mediationManager?.showEcpm?.ecpm?.parseDoubleOrZero() ?: 0.0) * 100)
        FlyweightAd.reportClick(this, sdkId, slotId, ecpm)
    }

    /**
     * Reports the impression and its eCPM, then evicts the cache entry, so doShow can no longer
     * build this ad.
     */
    override fun onAdShow(p0: TTNativeAd?) {
        feedAd?.let { fd ->
            val sid = fd.mediationManager?.showEcpm?.sdkName
            val sdkId = sdkIdOf(sid)
            val slotId = fd.mediationManager?.showEcpm?.slotId
            val ecpm = DecimalFormat(StringDecoder.decode("", "")).format((fd.mediationManager?.showEcpm?.ecpm?.parseDoubleOrZero() ?: 0.0) * 100)
            FlyweightAd.reportShow(this, sdkId, slotId, ecpm)
        }
        // Runs even when feedAd is null, and then receives null.
        reportShowEcpm(feedAd?.mediationManager?.showEcpm)
        FeedAdCache.instance.remove(cacheKey)
    }

    override fun onCancel() {
    }

    override fun onDismissed() {
    }

    /**
     * SDK load errors are forwarded with their numeric code and message.
     */
    override fun onError(p0: Int, p1: String) {
        onLoadFailedWithCode(p0, p1)
    }

    override fun onFeedAdLoad(p0: MutableList<TTFeedAd>?) {
        // A null or empty batch counts as a load failure.
        if (p0.isNullOrEmpty()) {
            onLoadFailed(AdLoadError())
            return
        }
        // Only the first ad of the batch is used.
        p0.forEach {
            // Gathered before rendering, so either render path can report it.
            gatherInfo = GatherEntry.gather(it)
            ttValueInfo = GatherEntry.gatherTTValue(it)
            feedAd = it
            // The dislike dialog is tied to the activity that the runtime config reports as
            // current.
            it.setDislikeCallback(AppRuntime.config.defaultConfig?.currentActivity, this)
            // Express ads render asynchronously. Render success or a load failure is reported only
            // when the listener fires.
            if (it.mediationManager?.isExpress == true) {
                it.setExpressRenderListener(object :
                    MediationExpressRenderListener {
                    override fun onAdClick() {
                        val fd = feedAd ?: return
                        val sid = fd.mediationManager?.showEcpm?.sdkName
                        val sdkId = sdkIdOf(sid)
                        val slotId = fd.mediationManager?.showEcpm?.slotId
                        val ecpm = DecimalFormat(StringDecoder.decode("", "")).format((fd.mediationManager?.showEcpm?.ecpm?.parseDoubleOrZero() ?: 0.0) * 100)
                        FlyweightAd.reportClick(this@FeedAdView, sdkId, slotId, ecpm)
                    }

                    override fun onAdShow() {
                        feedAd?.let { fd ->
                            val sid = fd.mediationManager?.showEcpm?.sdkName
                            val sdkId = sdkIdOf(sid)
                            val slotId = fd.mediationManager?.showEcpm?.slotId
                            val ecpm = DecimalFormat(StringDecoder.decode("", "")).format((fd.mediationManager?.showEcpm?.ecpm?.parseDoubleOrZero() ?: 0.0) * 100)
                            FlyweightAd.reportShow(this@FeedAdView, sdkId, slotId, ecpm)
                        }
                        reportShowEcpm(feedAd?.mediationManager?.showEcpm)
                    }

                    // A render failure is treated as a load failure, using the SDK's code and
                    // message.
                    override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
                        onLoadFailedWithCode(p2, p1)
                    }

                    override fun onRenderSuccess(p0: View?, p1: Float, p2: Float, p3: Boolean) {
                        reportRenderSuccess(ttValueInfo, gatherInfo, null, feedAd?.mediationManager)
                    }

                })
                it.render()
            } else if (feedAd != null && feedAd?.mediationManager?.isExpress == false) {
                // Non-express ads count as rendered at once; the cache entry stores the ad
                // together with this adapter for later view building.
                cacheKey = FeedAdCache.instance.register(CacheEntry(feedAd!!, this, this))
                reportRenderSuccess(ttValueInfo, gatherInfo, null, feedAd?.mediationManager)
            } else {
                // Reached when the mediation manager is null, because isExpress is then neither
                // true nor false.
                onLoadFailed(AdLoadError())
            }
            return
        }
    }

    /**
     * Any dislike selection is reported as the ad being closed; the position, reason and flag are
     * ignored.
     */
    override fun onSelected(p0: Int, p1: String?, p2: Boolean) {
        reportClosed()
    }

    override fun onShow() {
    }
}
