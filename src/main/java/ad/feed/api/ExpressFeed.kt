/*
 * Contract for an ad item that exposes its data, an optional View and waterfall tracking info.
 */
package ad.feed.api

import android.view.View

/**
 * 表示一个可渲染的广告 Feed
 */
interface ExpressFeed {
    fun getData(): Any?
    fun getView(): View?
    fun getTrackInfo(): WaterfallAdInfo?
}
