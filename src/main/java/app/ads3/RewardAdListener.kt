/*
 * Reacts to events from a reward ad shown in the withdraw activity. Tracking reports are sent only
 * while activity.isTrackingAd is true. A failure clears that flag, closes the progress dialog and
 * shows a toast. A reward checks the ids, shows a hint and launches a task, passing a
 * RewardCallback bound to the same activity.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.loader.AdManager.AdPlacement
import androidx.lifecycle.lifecycleScope
import app.device.ToastUtils
import app.error.codes.BaseError
import app.brivelin.ToastHelper
import app.task.TaskLauncher
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import ad.listener.EventTracker

class RewardAdListener(private val activity: WithdrawActivity) : AdEventListener {
    override fun onAdClosed() {
        if (activity.isTrackingAd) {
            EventTracker.instance.reportPause(StringDecoder.decode("", ""))
        }
    }

    override fun onAdLoaded() {
        if (activity.isTrackingAd) {
            EventTracker.instance.reportStart(StringDecoder.decode("", ""))
        }
        // Once the ad is loaded, a banner is requested with 1040, a dimension resource truncated
        // to an integer by toInt, and 0.
        AdPlacement.instance.showBanner(
            1040,
            activity.resources.getDimension(R.dimen.EE3104hhhhh).toInt(),
            0
        )
    }

    override fun onAdFailed(adError: BaseError) {
        // With the flag cleared, later close and load events send no tracking reports.
        activity.isTrackingAd = false
        activity.dismissProgressDialog()
        ToastHelper.show("", "", ToastUtils)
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
        // Only uuid, adId and requestId go to the check, mixed with empty strings.
        AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        activity.showHint(StringDecoder.decode("", ""))
        // The activity's lifecycleScope is passed, so the launched work is cancelled when the
        // activity is destroyed.
        TaskLauncher.instance.launch(uuid,
            StringDecoder.decode("", ""),
            slotId,
            platformId,
            adId,
            price,
            adActivityTime,
            RewardCallback(activity),
            lifecycleScope = activity.lifecycleScope)
    }
}
