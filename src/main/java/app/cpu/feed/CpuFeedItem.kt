/*
 * Wraps one Baidu CPU data object as an ExpressFeed. getData returns that object, while getView
 * and getTrackInfo both return null.
 */
package app.cpu.feed

import ad.feed.api.ExpressFeed
import ad.feed.api.WaterfallAdInfo
import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData

class CpuFeedItem(val cpuData: IBasicCPUData) : ExpressFeed {

    override fun getData(): Any {
        return cpuData
    }

    override fun getView(): View? {
        return null
    }

    override fun getTrackInfo(): WaterfallAdInfo? {
        return null
    }

}
