/*
 * Turns optional lambda properties into an AdEventListener. createListener wraps this object in a
 * relay that forwards each ad event to the matching lambda, and notifyListener hands a fresh relay
 * to listenerCallback. The relay reads the properties when an event arrives, so lambdas set after
 * the relay is created still take effect, and an unset one makes its event a no-op.
 */
package ad.core

import app.error.codes.BaseError

class AdCallbacks {

    var failCallback: ((BaseError) -> Unit)? = null

    var loadedCallback: (() -> Unit)? = null

    var closedCallback: (() -> Unit)? = null

    var rewardCallback: ((String, Int, Int, String, Long, Long, String) -> Unit)? = null

    var listenerCallback: ((AdEventListener) -> Unit)? = null

    fun notifyListener() {
        listenerCallback?.invoke(createListener())
    }

    private class CallbackRelay(
        private val callbacks: AdCallbacks
    ) : NoOpAdListener() {

        override fun onAdClosed() {
            callbacks.closedCallback?.invoke()
        }

        override fun onAdLoaded() {
            callbacks.loadedCallback?.invoke()
        }

        override fun onAdFailed(adError: BaseError) {
            callbacks.failCallback?.invoke(adError)
        }

        override fun onAdRewarded(
            uuid: String, slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // Arguments go through AdArgChecker before the reward lambda runs, the same check the
            // base class makes.
            AdArgChecker.checkArgs(
                "", "", uuid, "", "", adId, "", "", requestId
            )
            callbacks.rewardCallback?.invoke(
                uuid, slotId, platformId, adId, price, adActivityTime, requestId
            )
        }
    }

    fun createListener(): NoOpAdListener =
        CallbackRelay(this)
}
