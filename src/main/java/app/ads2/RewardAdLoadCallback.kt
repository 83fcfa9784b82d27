/*
 * Once a reward ad loads, reports the load under the owner dialog's screen name and shows the ad
 * inside the dialog's ad container on the current foreground activity. Later ad events only pass
 * through AdArgChecker and the analytics tracker. Unlike AdLoadListener, nothing here starts a
 * countdown or shows the fallback.
 */
package app.ads2

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import app.base.AppForegroundTracker
import app.error.codes.BaseError
import app.util2.StringDecoder

class RewardAdLoadCallback(private val owner: RewardAdDialog2) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        AdAnalytics.EventTracker.instance.reportLoaded(owner.getScreenName() + StringDecoder.decode("", ""))

        // With no foreground activity the ad is dropped unshown, even though its load has already
        // been reported above.
        val activity = AppForegroundTracker.instance.currentActivity ?: return
        val container = owner.binding.adContainer
        adFlyweight.show2(activity, container, object : AdEventListener {
            override fun onAdLoaded() {
                AdAnalytics.EventTracker.instance.reportEvent(owner.getScreenName() + StringDecoder.decode("", ""))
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
                // Reward arguments go through AdArgChecker before the reward is reported.
                AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                AdAnalytics.EventTracker.instance.reportReward(owner.getScreenName() + StringDecoder.decode("", ""))
            }

            override fun onAdClosed() {
                AdAnalytics.EventTracker.instance.reportEvent(owner.getScreenName() + StringDecoder.decode("", ""))
            }
        })
    }

    override fun onAdTimeout() {}
}
