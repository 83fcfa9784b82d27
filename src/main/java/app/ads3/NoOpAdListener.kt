/*
 * Ignores close, load and failure events. On a reward it passes the uuid, adId and requestId to
 * AdArgChecker, then asks AdPlacement to load ad 1030.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.loader.AdManager.AdPlacement
import app.error.codes.BaseError

class NoOpAdListener : AdEventListener {
    override fun onAdClosed() {
    }

    override fun onAdLoaded() {
    }

    override fun onAdFailed(adError: BaseError) {
    }

    override fun onAdRewarded(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        AdPlacement.instance.loadAd(1030)
    }
}
