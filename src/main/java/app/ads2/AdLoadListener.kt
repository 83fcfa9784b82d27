/*
 * Reacts to a reward ad's lifecycle events for its owning RewardAdDialog2. Each event is reported
 * to analytics under the owner's screen name. A load also starts a countdown on the owner's
 * countdown text, which ends by showing the fallback ad unless the ad has completed.
 */
package app.ads2

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.listener.AdAnalytics
import androidx.lifecycle.lifecycleScope
import app.device.AdCoroutineHelper
import app.device.hideView
import app.error.codes.BaseError
import app.util2.StringDecoder

class AdLoadListener(private val owner: RewardAdDialog2) : AdEventListener {
    override fun onAdLoaded() {
        AdAnalytics.EventTracker.instance.reportEvent(owner.getScreenName() + StringDecoder.decode("", ""))
        // countdown timer
        AdCoroutineHelper.retry(
            8,
            owner.lifecycleScope,
            { remaining ->
                if (remaining == 0) {
                    hideView(owner.binding.countdownText)
                } else {
                    owner.binding.countdownText.text = remaining.toString() + StringDecoder.decode("", "")
                }
            },
            onAllTimedOut = {
                if (!RewardAdDialog2.isAdCompleted(owner)) {
                    owner.showFallbackAd()
                }
            }
        )
    }

    override fun onAdFailed(adError: BaseError) {}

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
        AdAnalytics.EventTracker.instance.reportReward(owner.getScreenName() + StringDecoder.decode("", ""))
        if (!owner.fallbackShown) {
            owner.showFallbackAd()
        }
    }

    override fun onAdClosed() {
        AdAnalytics.EventTracker.instance.reportEvent(owner.getScreenName() + StringDecoder.decode("", ""))
    }
}
