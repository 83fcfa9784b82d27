/*
 * Gives AnyThink a bid entity for an ad, built from the impression id and price that GatherEntry
 * pulls from the ad info when the runtime bidding-info config allows it.
 */
package ad.network.report

import app.log.AppLogger
import app.util2.StringDecoder as StringTable
import adplatform.config.AppRuntime
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdMixBidInfo
import com.b.w.mobile.ad.parse.parser.GatherEntry

object BiddingInfoProvider : ATAdMixBidInfo.XBiddingInfo() {
    override fun getBiddingInfo(adInfo: ATAdInfo?): ATAdMixBidInfo.BidEntity? {
        AppLogger.tag(StringTable.decode("", "")).log(StringTable.decode("", ""))
        val config = AppRuntime.config.biddingInfoConfig
        // A null result means no bid entity, returned when the config is absent or disabled, or
        // when gathering yields nothing.
        if (config == null || !config.isEnabled) return null
        val bidInfo = GatherEntry.gather(adInfo)
        if (bidInfo.isNullOrEmpty()) return null
        val impId = bidInfo.get(StringTable.decode("", "")).toString()
        val price = bidInfo.get(StringTable.decode("", "")).toString()
        AppLogger.tag(StringTable.decode("", "")).log(StringTable.decode("", "") + impId + StringTable.decode("", "") + price + StringTable.decode("", "") + bidInfo)
        return ATAdMixBidInfo.BidEntity(impId, price)
    }
}
