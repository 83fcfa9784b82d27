/*
 * Implements every AdEventListener method with an empty body, so subclasses override only the
 * events they need.
 */
package ad.core

import app.error.codes.BaseError

open class NoOpAdListener : AdEventListener {

    override fun onAdClosed() {}

    override fun onAdLoaded() {}

    override fun onAdFailed(adError: BaseError) {}

    override fun onAdRewarded(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // Even the default reward handler passes uuid, adId and requestId to AdArgChecker.
        AdArgChecker.checkArgs(
            "", "", uuid, "", "", adId, "", "", requestId
        )
    }
}
