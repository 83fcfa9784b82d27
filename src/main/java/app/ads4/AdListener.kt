/*
 * Handles ad callbacks for a CameraActivity. When an ad loads, it reports the event, shows a toast
 * over the foreground activity, then in the activity's lifecycle scope shows the ad, waits five
 * seconds and, unless ads are disabled, loads the next one with a BannerAdListener. When an ad
 * fails or grants a reward, it uses one build-type and flag test to choose between finishing the
 * activity with the stored result and calling ensurePermissionAndStart. Closing an ad only reports
 * an event.
 */
package app.ads4

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.listener.EventTracker
import ad.loader.AdManager
import androidx.lifecycle.lifecycleScope
import app.ads.AdSettings
import app.ads2.FlagStore
import app.base.AppForegroundTracker
import app.error.codes.BaseError
import app.log.DebugLogger
import app.util2.StringDecoder
import com.app.mobile.ui.core.getAppBuildType
import com.bw.ui_measure.data.MsResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdListener(
    private val result: MsResult?,
    private val activity: CameraActivity
) : AdEventListener {

    override fun onAdLoaded() {
        EventTracker.instance.reportClick(activity.getScreenName() + StringDecoder.decode("", ""))
        // The toast goes to whichever activity is in the foreground, not necessarily this
        // activity; if there is none, no toast is shown.
        AppForegroundTracker.instance.currentActivity?.let {
            showToast(
                it,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        // Because the coroutine runs in activity.lifecycleScope, the wait and the reload are
        // cancelled if the activity is destroyed.
        activity.lifecycleScope.launch {
            AdManager.AdPlacement.placement().showAd(1020)
            delay(5000)
            // The disabled check runs after the 5000 ms delay, so a change made during the wait
            // still stops the reload.
            if (!AdSettings.isAdDisabled()) {
                EventTracker.instance.reportEvent(activity.getScreenName() + StringDecoder.decode("", ""))
                AdManager.AdPlacement.placement().loadAd(
                    1020,
                    callback = CameraActivity.BannerAdListener(activity),
                    scope = activity.lifecycleScope
                )
            }
        }
    }

    override fun onAdFailed(adError: BaseError) {
        DebugLogger.log(StringDecoder.decode("", ""))
        // If result is null, this branch does nothing and the activity stays open.
        if (getAppBuildType() == StringDecoder.decode("", "") || !FlagStore.instance.isFlagThreeEnabled()) {
            result?.let { activity.finishWithResult(it) }
        } else {
            activity.ensurePermissionAndStart()
        }
    }

    override fun onAdRewarded(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdArgChecker.checkArgs(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId
        )
        EventTracker.instance.reportReward(activity.getScreenName() + StringDecoder.decode("", ""))
        // In the reward path, showAd runs before the branch, so it happens on both outcomes.
        AdManager.AdPlacement.placement().showAd(2000)
        // This is the same test as in onAdFailed; change both together.
        if (getAppBuildType() == StringDecoder.decode("", "") || !FlagStore.instance.isFlagThreeEnabled()) {
            result?.let { activity.finishWithResult(it) }
        } else {
            activity.ensurePermissionAndStart()
        }
    }

    override fun onAdClosed() {
        EventTracker.instance.reportLoad(activity.getScreenName() + StringDecoder.decode("", ""))
    }
}
