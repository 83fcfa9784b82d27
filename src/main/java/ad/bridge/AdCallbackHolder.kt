/*
 * Keeps one shared AdEventListener and forwards ad events to it. Each forwarding call reads the
 * listener once and silently drops the event when none is set.
 */
package ad.bridge

import ad.core.AdEventListener
import app.error.codes.BaseError

object AdCallbackHolder {
    val instance: AdCallbackHolder get() = this

    /**
     * The synchronized accessors lock on the object, but the listener's own method runs after that
     * lock is released.
     */
    @get:Synchronized
    @set:Synchronized
    var callback: AdEventListener? = null

    @Synchronized
    fun clearCallback() {
        callback = null
    }

    fun notifyAdClosed() {
        callback?.onAdClosed()
    }

    fun notifyAdOpened() {
        callback?.onAdLoaded()
    }

    fun notifyAdFailed(adError: BaseError) {
        callback?.onAdFailed(adError)
    }

    fun reportRevenue(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        callback?.onAdRewarded(uuid, slotId, platformId, adId, price, adActivityTime, requestId)
    }
}
