/*
 * Handles the outcome of the dialog's ad load. A loaded ad releases 1020 in the ad manager, is
 * logged, and is shown in the dialog's ad container with a RewardAdCallback. A timeout only
 * releases 1020.
 */
package app.animation2

import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.AppForegroundTracker
import app.util2.StringDecoder

class RewardAdLoader(private val dialog: TaskRewardDialog) :
    AdLoadCallback {
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        AdManager.getInstance().release(1020)
        AdAnalytics.logLoadedEvent(dialog.getScreenName() + StringDecoder.decode("", ""))
        val activity: Activity? = AppForegroundTracker.instance.currentActivity
        // Without a current foreground activity, the loaded ad is not shown.
        if (activity != null) {
            val container: ConstraintLayout = dialog.binding.adContainer
            adFlyweight.show2(activity, container, RewardAdCallback(dialog))
        }
    }

    override fun onAdTimeout() {
        AdManager.getInstance().release(1020)
    }
}
