/*
 * Declares the callbacks an ad source uses to report a close, a load, a failure or a reward with
 * its details.
 */
package ad.core

import app.error.codes.BaseError

interface AdEventListener {

    fun onAdClosed()

    fun onAdLoaded()

    fun onAdFailed(adError: BaseError)

    fun onAdRewarded(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    )
}
