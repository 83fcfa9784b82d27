/*
 * Handles events from the ad shown in the reward dialog. Load and reward are logged to analytics
 * under the dialog's screen name. Close and failure do nothing.
 */
package app.animation2

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.listener.AdAnalytics
import app.error.codes.BaseError
import app.util2.StringDecoder

class RewardAdCallback(private val dialog: TaskRewardDialog) : AdEventListener {
    override fun onAdClosed() {}

    override fun onAdLoaded() {
        AdAnalytics.logEvent(dialog.getScreenName() + StringDecoder.decode("", ""))
    }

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
        // The reward's uuid, ad id and request id are checked before the reward event is logged.
        AdArgChecker.check("", "", uuid, "", "", adId, "", "", requestId)
        AdAnalytics.logRewardEvent(dialog.getScreenName() + StringDecoder.decode("", ""))
    }
}
