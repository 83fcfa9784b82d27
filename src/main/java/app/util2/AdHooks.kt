package app.util2

import ad.core.AdEventListener
import ad.listener.EventTracker
import adplatform.config.AdTrackListener
import adplatform.config.BiddingInfoConfig
import adplatform.config.PluginSwitch
import adtrack.TrackCallback
import android.app.Activity
import app.error.codes.BaseError

// The app's hooks into the ad framework, as AppInitializer hands them in: each files what it is told with the event tracker.

/** Bidding info is handed on to TopOn. */
class RewardRepository : BiddingInfoConfig {
    override val isEnabled = true
}

/** The Pangle plug-in check switch. */
class GroupAdapter : PluginSwitch {
    override fun isEnabled() = true
}

/** Platforms may run their deferred init. */
class CoroutineLauncher : PluginSwitch {
    override fun isEnabled() = true
}

class ReportCallback : TrackCallback {
    override fun onReport(event: String) = EventTracker.track(event)
}

/** Every ad's load, show, render and close, filed with its slot, platform and price. */
class AdEventReporter : AdTrackListener {
    private fun file(event: String, slotId: Int, platformId: Int, adId: String, price: Int, status: Int) =
        EventTracker.trackEvent("$event $slotId $platformId $adId $price $status")

    override fun onAdShow(slotId: Int, modelId: Int, activity: Activity) = EventTracker.trackShow("$slotId $modelId")
    override fun trackLoadStart(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String, price: Int) =
        file("load", slotId, platformId, adId, price, 0)
    override fun trackLoadResult(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String,
        price: Int, status: Int, costMillis: Long, content: Map<*, *>?, requestId: String,
    ) = file("loaded", slotId, platformId, adId, price, status)
    override fun trackShow(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String,
        price: Int, status: Int, requestId: String,
    ) = file("show", slotId, platformId, adId, price, status)
    override fun trackRender(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String,
        price: Int, status: Int, costMillis: Long, foregroundMillis: Long, activity: Activity?, requestId: String,
    ) = file("render", slotId, platformId, adId, price, status)
    override fun trackClose(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, parentId: Int, parentAdId: String,
        price: Int, status: Int, requestId: String,
    ) = file("close", slotId, platformId, adId, price, status)
    override fun trackFailure(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, price: Int, code0: Int, code1: Int, message: String,
    ) = file("fail $message", slotId, platformId, adId, price, code0)
}

/** Told of every ad the screens show through AdManager. */
class ActionCallback : AdEventListener {
    override fun onAdClosed() = EventTracker.trackClose("ad")
    override fun onAdLoaded() = EventTracker.trackShown("ad")
    override fun onAdFailed(adError: BaseError) = EventTracker.trackError("ad $adError")
    override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) =
        EventTracker.trackReward("$slotId $platformId $adId $price $adActivityTime")
}
