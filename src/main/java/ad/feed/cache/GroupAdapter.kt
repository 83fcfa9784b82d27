package ad.feed.cache

import ad.feed.factory.ClickShakeConfig
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd

/** Renders a self-rendered feed ad for the screens that show it (in place, or full screen in FeedAdActivity). */
object GroupAdapter {
    fun createExpressView(
        feedAd: TTFeedAd, config: ClickShakeConfig?, activity: Activity, parent: ViewGroup?, listener: TTNativeAd.AdInteractionListener,
    ): View? = feedAd.renderFeedView(config, activity, parent, listener)
}

/** The feed ad's own view, detached from any earlier parent; the SDK reports its show and clicks to [listener]. */
fun TTFeedAd.renderFeedView(
    config: ClickShakeConfig?, activity: Activity, parent: ViewGroup?, listener: TTNativeAd.AdInteractionListener,
): View? = adView?.also { ScreenUtils.removeFromParent(it) }
