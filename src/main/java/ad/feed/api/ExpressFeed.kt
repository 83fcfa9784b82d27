package ad.feed.api

import android.view.View

/**
 * 表示一个可渲染的广告 Feed
 */
interface ExpressFeed<T> {
    val data: T
    val view: View?
    val trackInfo: WaterfallAdInfo?
}
