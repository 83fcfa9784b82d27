package app.interstitial

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import app.ad.DeviceChecks
import app.ads.StringJoinHelper
import ad.listener.EventTracker
import app.base.AppConfigManager
import app.log.Logger
import app.device.truncateToHour
import app.error.codes.BaseError
import app.session.SessionRefresher
import app.prefs.AppPreferences
import app.util2.StringDecoder

/**
 * InterstitialAdView
 *
 * A custom FrameLayout that handles full-screen interstitial ad logic, including:
 * - Idle timeout tracking to trigger ad display
 * - Daily show limit (max 10): once reached, the screen is no longer kept on and no timeout is scheduled
 * - Showing the loaded composite ad on timeout, otherwise loading a new one
 * - Pausing/resuming the timeout with the page
 * - Resetting the timeout on user touch
 */
class InterstitialAdView @JvmOverloads constructor(context: Context,
                                                   attrRes: AttributeSet? = null,
                                                   defStyleAttr: Int = 0)
    : FrameLayout(context, attrRes, defStyleAttr),
    AdEventListener {

    // Holds the currently loaded ad instance
    private var ad: FlyweightAd2? = null

    companion object {
        @JvmField
        val KEY_DAILY_SHOW_COUNT = StringDecoder.decode("", "")
        @JvmField
        val KEY_LAST_SHOW_TIME = StringDecoder.decode("", "")

        // Maximum number of allowed daily interstitial shows
        const val MAX_DAILY_SHOWS = 10


        // Timeout duration, configured from AppConfigManager
        @JvmField
        val timeoutMillis: Long = AppConfigManager.instance.getConfig()?.stayHoldTime ?: 20000L

        const val MSG_TIMEOUT = 10102
    }

    // Handler driving the idle timeout
    private val handler = Handler(TimeoutCallback())
    // Tracks current page or screen identifier
    var pageName: String = ""
    private var active = true

    fun showPage(page:String="") {
        Logger.AppLogger.log(StringDecoder.decode("", ""))
        pageName = page
        active = true
        handler.removeMessages(MSG_TIMEOUT)
        updateKeepScreenOn()
    }


    fun pauseTimeout() {
        Logger.AppLogger.log(StringDecoder.decode("", ""))
        handler.removeMessages(MSG_TIMEOUT)
        active = false
    }


    fun updateKeepScreenOn() {
        if (!SessionRefresher.refreshSession() || DeviceChecks.isEmulator()) {
            return
        }
        val count = AppPreferences.instance().getInt(KEY_DAILY_SHOW_COUNT, 0)
        val lastTime = AppPreferences.instance().getLong(KEY_LAST_SHOW_TIME, 0)
        if (count >= MAX_DAILY_SHOWS &&
            truncateToHour(lastTime) >= truncateToHour(System.currentTimeMillis())) {
            (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Prepare timeout handling for ad display
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeoutMillis)
        }
    }

    override fun onAdClosed() {
        EventTracker.instance.reportStop(StringJoinHelper.join(StringBuilder(), pageName, "", ""))
    }

    override fun onAdLoaded() {
        EventTracker.instance.reportStop(StringJoinHelper.join(StringBuilder(), pageName, "", ""))
        // Retrieve current daily ad show count and last show time
        val currentCount = AppPreferences.instance().getInt(KEY_DAILY_SHOW_COUNT, 0)
        val lastShowTime = AppPreferences.instance().getLong(KEY_LAST_SHOW_TIME, 0)
        val currentTime = System.currentTimeMillis()

        AppPreferences.instance().putInt(KEY_DAILY_SHOW_COUNT, if (truncateToHour(lastShowTime) >= truncateToHour(currentTime)) currentCount + 1 else 1)
        AppPreferences.instance().putLong(KEY_LAST_SHOW_TIME, currentTime)
    }

    override fun onAdFailed(adError: BaseError) {
        EventTracker.instance.reportStop(StringJoinHelper.join(StringBuilder(), pageName, "", ""))
    }

    override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        EventTracker.instance.reportResume(StringJoinHelper.join(StringBuilder(), pageName, "", ""))
        // Clean up ad instance after rewarding completion
        ad?.destroy()
        ad = null
        Logger.AppLogger.log(StringDecoder.decode("", ""))
        handler.removeMessages(MSG_TIMEOUT)
        updateKeepScreenOn()
    }

    /**
     * Handles timeout logic inside the ad view.
     * Shows the loaded composite ad, otherwise requests a new one.
     */
    inner class TimeoutCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == MSG_TIMEOUT) {
                // If composite ad is already loaded, show it
                if (ad != null && ad?.getAdType() == 2) {
                    Logger.AppLogger.log(StringDecoder.decode("", ""))
                    ad?.let { it.show2(context as Activity, this@InterstitialAdView, this@InterstitialAdView) }
                    return false
                }
                // Otherwise, attempt to load a new ad
                Logger.AppLogger.log(StringDecoder.decode("", ""))
                EventTracker.instance.reportStart(StringJoinHelper.join(StringBuilder(), pageName, "", ""))
                // Request new ad loading with callback
                AdManager.instance.loadAd(1020, callback = object : AdLoadCallback {
                    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                        EventTracker.instance.reportRetry(StringJoinHelper.join(StringBuilder(), pageName, "", ""))
                        // Set the loaded ad instance
                        ad = adFlyweight
                        Logger.AppLogger.log(StringDecoder.decode("", "") + active)
                        if (!handler.hasMessages(MSG_TIMEOUT) && active) { // Only display while active and no timeout is pending.
                            Logger.AppLogger.log(StringDecoder.decode("", ""))
                            EventTracker.instance.reportRetry(StringJoinHelper.join(StringBuilder(), pageName, "", ""))
                            // Show ad after successful load
                            adFlyweight.show2(context as Activity, this@InterstitialAdView, this@InterstitialAdView)
                        }
                    }

                    override fun onAdTimeout() {
                    }
                })
            }
            return false
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Reset the idle timeout on any touch
        handler.removeMessages(MSG_TIMEOUT)
        updateKeepScreenOn()
        Logger.AppLogger.log(StringDecoder.decode("", ""))

        return super.dispatchTouchEvent(ev)
    }
}
