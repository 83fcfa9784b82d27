/*
 * Shows a cached feed ad on screen: onCreate takes a key from the intent, looks up its CacheEntry
 * in FeedAdCache, renders the ad view using config parsed from intent JSON, and reports the ad
 * closed on destroy.
 */
package ad.feed.cache

import ad.feed.factory.ClickShakeConfig
import ad.feed.factory.clickShakeConfigFromJson
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.util2.StringDecoder
import com.b.w.ad.gromore.R

class FeedAdActivity : AppCompatActivity() {
    private var entry: CacheEntry? = null
    private val adKey: String? by lazy { intent.getStringExtra(StringDecoder.decode("", "")) }
    private val adInfo: ClickShakeConfig? by lazy { clickShakeConfigFromJson(intent.getStringExtra(StringDecoder.decode("", ""))) }
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_ad)
        val container: ViewGroup = findViewById<FrameLayout>(R.id.feed_ad_container)
        entry = FeedAdCache.get(adKey)
        // If the key is absent or its weakly held entry has been collected, the activity finishes
        // without showing anything.
        val current = entry ?: return finish()
        val adView = current.feedAd.renderFeedView(adInfo, this, null, current.listener)
        if (adView != null) {
            // Detach the view from any earlier parent first, because addView throws on a view that
            // already has one.
            ScreenUtils.removeFromParent(adView)
            container.removeAllViews()
            container.addView(adView)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        entry?.flyweight?.reportClosed()
    }

}
