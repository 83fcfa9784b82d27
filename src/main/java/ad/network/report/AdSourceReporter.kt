/*
 * Turns ad-source callbacks from the AnyThink SDK into calls on the inherited reporting hooks
 * onLoaded, onShown and onRendered, and on a six-argument reportFailure. Each path works out a
 * network slot id through getNetworkSlotId, a placement code, and a price from computeEcpm.
 * sourceCode is shared state: reportContent sets it, and every later slot-id lookup reads it, so
 * reportContent must run first for its value to take effect. Failures and attempts are handled
 * only for slot ids 1 and 1001.
 */
package ad.network.report

import ad.core.AdRequest
import ad.core.FlyweightAd
import app.util2.StringDecoder
import app.log.AppLogger
import ad.config.registry.PlatformErrors
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError

abstract class AdSourceReporter(adInfo: AdRequest) : FlyweightAd(adInfo) {
    /**
     * Starts at 0. reportContent replaces it with the map entry, which is null when the key is
     * absent. A value that is not an Int throws, the exception is caught, and the previous value
     * stays.
     */
    private var sourceCode: Int? = 0
    /**
     * For these firm ids, the slot and placement come from extInfoMap when it is present, rather
     * than from getNetworkSlotId.
     */
    val customFirmIds = listOf(101483, 101603)


    /**
     * Pulls key/value pairs out of the SDK error text to find a rule id and a priority, then
     * reports the failure and logs it.
     */
    private fun reportFailure(info: ATAdInfo, error: AdError, bidding: Boolean) {
        val slotId = getNetworkSlotId(info, sourceCode)
        // Any slot other than 1 or 1001 is dropped silently.
        if (slotId != 1
            && slotId != 1001) return
        val slotCode = info.networkPlacementId ?: ""
        val finalPrice = computeEcpm(info).toInt()
        val criteria = Regex(StringDecoder.decode("", ""))
        var ruleId = 0
        var priority = 0
        // Group 1 of each match is the key and group 2 is its value. A later match with the same
        // key overwrites an earlier one.
        criteria.findAll(error.fullErrorInfo).forEach { match ->
            val key = match.groupValues[1]
            val part = match.groupValues[2].trim()
            // A non-numeric value leaves ruleId at 0.
            if (key == StringDecoder.decode("", "")) { try { ruleId = part.toInt() } catch (ex: Exception) {} }
            if (key == StringDecoder.decode("", "")) {
                try {
                    // The priority is group 1 of an inner pattern, which must match the whole
                    // value. A failed match or parse leaves priority at 0.
                    val segment = Regex(StringDecoder.decode("", "")).matchEntire(part)
                    if (segment != null) {
                        priority = segment.groupValues[1].trim().toInt()
                    }
                } catch (ex: Exception) {}
            }
        }

        // Bidding failures are always reported, with rule and priority forced to 0 and a prefix
        // added to the error text. The return skips the load-failure path below.
        if (bidding) {
            reportFailure(slotId, slotCode, finalPrice, 0, 0,
                StringDecoder.decode("", "") + error.fullErrorInfo)
            AppLogger.getLogger(StringDecoder.decode("", ""))
                .log(StringDecoder.decode("", "") + getAdRequest().slotId + StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + slotCode + StringDecoder.decode("", "") + error.fullErrorInfo)
            return
        }
        // A load failure is reported only if parsing found a nonzero rule id or priority.
        if (ruleId == 0 && priority == 0) return
        val detail = error.fullErrorInfo
        reportFailure(slotId, slotCode, finalPrice, ruleId, priority, detail)

        AppLogger.getLogger(StringDecoder.decode("", ""))
            .log(StringDecoder.decode("", "") + getAdRequest().slotId + StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + slotCode + StringDecoder.decode("", "") + ruleId + StringDecoder.decode("", "") + priority + StringDecoder.decode("", "") + error.fullErrorInfo)
    }

    var sourceStatusListener: ATAdSourceStatusListener = object : ATAdSourceStatusListener {
        override fun onAdSourceBiddingAttempt(atAdInfo: ATAdInfo) {}
        override fun onAdSourceBiddingFilled(atAdInfo: ATAdInfo) {}
        override fun onAdSourceBiddingFail(atAdInfo: ATAdInfo, error: AdError) {
            reportFailure(atAdInfo, error, true)
        }

        // Counts attempts, but only for the same two slot ids that reportFailure accepts.
        override fun onAdSourceAttempt(atAdInfo: ATAdInfo) {
            val slotId = getNetworkSlotId(atAdInfo, sourceCode)
            if ( slotId == 1
                || slotId == 1001)
                ShowCounter.increment()
        }

        override fun onAdSourceLoadFilled(atAdInfo: ATAdInfo) {}

        override fun onAdSourceLoadFail(adInfo: ATAdInfo, adError: AdError) {
            reportFailure(adInfo, adError, false)
        }
    }

    open fun reportContent(
        adInfo: ATAdInfo?,
        contentMap: Map<*, *>? = null,
        requestId: String?
    ) {
        AppLogger.getLogger(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + contentMap)
        try {
            // Must run before getNetworkSlotId below, because that call reads sourceCode.
            sourceCode = (contentMap?.get(StringDecoder.decode("", "")) as Int?)
        } catch (ignored: Exception) {}
        val slotId = getNetworkSlotId(adInfo, sourceCode)
        val slotCode = adInfo?.networkPlacementId ?: ""
        val finalPrice = computeEcpm(adInfo).toString()
        super.onLoaded(slotId, slotCode, finalPrice, contentMap, requestId)
    }

    //ecpm
    fun computeEcpm(adInfo: ATAdInfo?): Number {
        // Any ecpm of 1.1 or less, or a null info, yields the Int 0. Otherwise the Double is
        // scaled: 2.5 becomes 25000.0. Callers that use toString therefore send "0" or "25000.0",
        // and reportFailure truncates with toInt.
        return if (adInfo == null || adInfo.ecpm <= 1.1)
            0 else adInfo.ecpm * 10000
    }

    /**
     * Maps a network name to its platformId. Unmatched names, and entries that are null, give 0.
     */
    fun networkNameToCode(networkName: String) : Int {
        val source = when(networkName){
            StringDecoder.decode("", "") -> PlatformErrors.getEntry(1)
            StringDecoder.decode("", "") -> PlatformErrors.getEntry(7)
            StringDecoder.decode("", "") -> PlatformErrors.getEntry(5)
            StringDecoder.decode("", "") -> PlatformErrors.getEntry(2)
            StringDecoder.decode("", "") -> PlatformErrors.getEntry(3)
            StringDecoder.decode("", "") -> PlatformErrors.getEntry(6)
            else -> null
        }
        return source?.platformId ?: 0
    }
    /**
     * ad report
     * */
    fun reportRequestEvent(atAdInfo: ATAdInfo, requestId: String?){
        val networkFirmId = atAdInfo.networkFirmId
        val isCustomAdapterId = customFirmIds.contains(networkFirmId)
        val sourceSdkNetworkSlotId: Int
        val slotCode : String?
        if (isCustomAdapterId) {
            if (atAdInfo.extInfoMap == null) {
                sourceSdkNetworkSlotId = getNetworkSlotId(atAdInfo, sourceCode)
                slotCode = atAdInfo.networkPlacementId
            } else {
                // If the key is missing, the string template produces the text "null", so the
                // placement code becomes "null" rather than null.
                sourceSdkNetworkSlotId = networkNameToCode("${atAdInfo.extInfoMap[StringDecoder.decode("", "")]}")
                slotCode = "${atAdInfo.extInfoMap[StringDecoder.decode("", "")]}"
            }
        } else {
            slotCode = atAdInfo.networkPlacementId
            sourceSdkNetworkSlotId = getNetworkSlotId(atAdInfo, sourceCode)
        }
        val finalPrice = computeEcpm(atAdInfo).toString()
        onShown(sourceSdkNetworkSlotId, slotCode, finalPrice, requestId)
    }



    /**
     * Resolves the slot and placement code the same way reportRequestEvent does, but passes them
     * to onRendered instead of onShown.
     */
    fun reportFillEvent(atAdInfo: ATAdInfo, requestId: String?) {
        val isCustomAdapterId = customFirmIds.contains(atAdInfo.networkFirmId)
        val sourceSdkNetworkSlotId: Int
        val slotCode : String?
        if (isCustomAdapterId) {
            if (atAdInfo.extInfoMap == null) {
                sourceSdkNetworkSlotId = getNetworkSlotId(atAdInfo, sourceCode)
                slotCode = atAdInfo.networkPlacementId
            } else {
                sourceSdkNetworkSlotId = networkNameToCode("${atAdInfo.extInfoMap[StringDecoder.decode("", "")]}")
                slotCode = "${atAdInfo.extInfoMap[StringDecoder.decode("", "")]}"
            }
        } else {
            slotCode = atAdInfo.networkPlacementId
            sourceSdkNetworkSlotId = getNetworkSlotId(atAdInfo, sourceCode)
        }
        val finalPrice = computeEcpm(atAdInfo).toString()
        super.onRendered(sourceSdkNetworkSlotId, slotCode, finalPrice, requestId)
    }


}
