/*
 * Fragment base that, once its views are set up, waits two seconds, requests an ad for the slot in
 * adSlotId, shows it in the container the subclass supplies, and reports each stage to
 * AdAnalytics. The slot is picked once per instance from a boolean setting. The first successful
 * load clears that setting and preloads slot 1020. When a shown ad reports loaded for a matching
 * context, it is closed five seconds later and loadAdIfEligible requests slot 1023, which is shown
 * in the current foreground activity. onPause and onResume act only when the binding root is an
 * InterstitialAdView.
 */
package app.ads

import ad.core.AdArgChecker
import app.ad.DeviceChecks
import ad.core.AdCloseable
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.AppForegroundTracker
import app.base.ViewBindingFragment
import adconfig.AdConfigLib
import app.error.codes.BaseError
import app.integrity.check.DeviceInfoHolder
import app.interstitial.InterstitialAdView
import app.session.BuildFlags
import app.settings.AppSettings
import app.system.SystemDiagManager
import app.util2.StringDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base fragment that loads and shows ads.
 * VB: ViewBinding type.
 */
abstract class BaseAdActivity<VB : ViewBinding> : ViewBindingFragment<VB>() {
    @JvmField
    var adSlotId: Int =
        when {
            // getBoolean falls back to true, so with the setting never written the slot is 1022.
            AppSettings.getInstance().getBoolean(StringDecoder.decode("", ""), true) -> 1022
            else -> 1020
        }

    /**
     * Both load paths call this when an ad arrives, so the returned view group must still be
     * attached at that time.
     */
    abstract fun getAdContainer(): ViewGroup

    override fun onPause() {
        super.onPause()
        // Any other root type gives null, and then nothing is paused.
        val adView = if (binding.root is InterstitialAdView) binding.root as InterstitialAdView else null
        adView?.pauseTimeout()
    }

    override fun onResume() {
        super.onResume()
        val adView = if (binding.root is InterstitialAdView) binding.root as InterstitialAdView else null
        // The page is shown only when the setting is false and the root is an InterstitialAdView.
        if (!AppSettings.getInstance().getBoolean(StringDecoder.decode("", ""), true) && adView != null) {
            adView.showPage(StringDecoder.decode("", ""))
        }
    }

    /**
     * Subclasses that override this must call super, or the delayed ad request is never scheduled.
     */
    @CallSuper
    override fun setupViews() {
        if (!BuildFlags.isEnabled()) {
            return
        }
        // No ad is requested when either device check reports restricted or blocked.
        if (!DeviceInfoHolder.isRestricted() && !DeviceChecks.isBlocked()) {
            if (AppSettings.getInstance().getBoolean(StringDecoder.decode("", ""), true)) {
                // lifecycleScope is cancelled when the fragment is destroyed, so leaving the
                // screen within the two-second delay means requestAd never runs.
                lifecycleScope.launch {
                    delay(2000L)
                    requestAd(StringDecoder.decode("", ""))
                }
            } else {
                lifecycleScope.launch {
                    delay(2000L)
                    requestAd(StringDecoder.decode("", ""))
                }
            }
        }
    }

    /**
     * adContext becomes part of every analytics label and decides whether the auto-close chain
     * runs.
     */
    private fun requestAd(adContext: String) {
        AdManager.getInstance().load(
            adSlotId,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    // The label is the screen name plus '_', joined with adContext by
                    // StringJoinHelper; each callback rebuilds the same label.
                    val concat = StringJoinHelper.join(StringBuilder().append(getScreenName()).append('_'), adContext, "", "")
                    AdAnalytics.trackLoad(concat)
                    // If the fragment is detached, the load is still tracked, but the ad is not
                    // shown and the setting is not cleared.
                    val activity = activity ?: return
                    // Clearing the setting makes the next instance pick slot 1020, which is
                    // preloaded on the next line so it is ready.
                    AppSettings.getInstance().putBoolean(StringDecoder.decode("", ""), false)
                    AdManager.getInstance().preload(1020)
                    val container = getAdContainer()
                    adFlyweight.show2(
                        activity, container, object : AdEventListener {
                            override fun onAdClosed() {
                                val concat = StringJoinHelper.join(StringBuilder().append(getScreenName()).append('_'), adContext, "", "")
                                AdAnalytics.trackClose(concat)
                            }

                            override fun onAdFailed(adError: BaseError) {
                                val concat = StringJoinHelper.join(StringBuilder().append(getScreenName()).append('_'), adContext, "", "")
                                AdAnalytics.trackError(concat)
                            }

                            override fun onAdLoaded() {
                                val concat = StringJoinHelper.join(StringBuilder().append(getScreenName()).append('_'), adContext, "", "")
                                AdAnalytics.trackShow(concat)
                                // Only a matching adContext clears both settings and starts the
                                // close-then-reload chain.
                                if (adContext == StringDecoder.decode("", "")) {
                                    AppSettings.getInstance().putBoolean(StringDecoder.decode("", ""), false)
                                    AppSettings.getInstance().putBoolean(StringDecoder.decode("", ""), false)
                                    // Close the shown ad after a delay, then try the next one
                                    lifecycleScope.launch {
                                        // The delay runs in the fragment's scope, so destroying
                                        // the fragment first skips both the close and the
                                        // follow-up load.
                                        delay(5000L)
                                        // When the ad is not an AdCloseable, close is skipped, but
                                        // loadAdIfEligible still runs.
                                        val closeable = adFlyweight as? AdCloseable
                                        closeable?.close()
                                        loadAdIfEligible()
                                    }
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
                                // AdArgChecker receives uuid, adId and requestId among fixed
                                // arguments before the paid event is tracked.
                                AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                                val concat = StringJoinHelper.join(StringBuilder().append(getScreenName()).append('_'), adContext, "", "")
                                AdAnalytics.trackPaid(concat)
                            }
                        }
                    )
                }

                // A timeout is reported through trackLoad, the same call used for a successful
                // load.
                override fun onAdTimeout() {
                    val concat = StringJoinHelper.join(StringBuilder().append(getScreenName()).append('_'), adContext, "", "")
                    AdAnalytics.trackLoad(concat)
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * This is public and is reached from the auto-close chain in requestAd.
     */
    fun loadAdIfEligible() {
        lifecycleScope.launch {
            AdConfigLib.getInstance().refresh()
            // A true result ends the coroutine, so nothing is tracked or loaded.
            if (SystemDiagManager.registerExitHandler()) return@launch
            val concat = getScreenName() + StringDecoder.decode("", "")
            // This error event is sent before slot 1023 is requested, whatever the later outcome.
            AdAnalytics.trackError(concat)
            // Captures the fragment so that the load is bound to the fragment's lifecycleScope.
            val loaderContext = this@BaseAdActivity
            AdManager.getInstance().load(
                1023,
                callback = object : AdLoadCallback {
                    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                        AdAnalytics.trackLoad(getScreenName() + StringDecoder.decode("", ""))
                        // The ad is shown in whichever activity the tracker reports as current,
                        // which need not host this fragment; when there is none, nothing is shown.
                        val activity = AppForegroundTracker.instance.currentActivity
                        if (activity != null) {
                            adFlyweight.show2(
                                activity, getAdContainer(), object : AdEventListener {
                                    override fun onAdClosed() {
                                        AdAnalytics.trackShow(getScreenName() + StringDecoder.decode("", ""))
                                    }

                                    // Show failures on this path are neither tracked nor retried.
                                    override fun onAdFailed(adError: BaseError) {
                                    }

                                    override fun onAdLoaded() {
                                        AdAnalytics.trackShow(getScreenName() + StringDecoder.decode("", ""))
                                    }

                                    override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                        AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                                        AdAnalytics.trackPaid(getScreenName() + StringDecoder.decode("", ""))
                                        // A paid event on this path also clears the setting.
                                        AppSettings.getInstance().putBoolean(StringDecoder.decode("", ""), false)
                                    }
                                }
                            )
                        }
                    }

                    // Unlike requestAd, a timeout here is not tracked.
                    override fun onAdTimeout() {
                    }
                },
                scope = loaderContext.lifecycleScope
            )
        }
    }
}
