/*
 * Base for per-platform ad loaders: subclasses supply an ad type, a fetch routine and one factory
 * per model id. startLoading runs a one-time prepare step and then a one-time fetch, and can post
 * either one to the main thread. Each run is timed and logged. The platform name for the ad type
 * comes from PlatformConfigManager.
 */
package ad.core

import app.log.Logger
import adplatform.config.AppRuntime
import adplatform.config.PlatformConfigManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.util2.StringDecoder

/** A platform's ad factory, as AdSdkFacade registers it. */
typealias AdWorkshop = BaseAdLoader

abstract class BaseAdLoader {
    /**
     * Set by startLoading once the fetch has run or been posted; after that, startLoading skips
     * fetching.
     */
    @JvmField
    var displayed = false
    /**
     * Set by startLoading once onPrepare has run or been posted; after that, preparation is
     * skipped.
     */
    @JvmField
    var loaded = false

    open fun onReset() {}

    open fun onPrepare(context: Context) {}

    /**
     * When true, both onPrepare and fetchAd are posted to the main looper instead of running on
     * the caller's thread.
     */
    open fun isMainThreadRequired(): Boolean = false

    abstract fun getAdType(): Int
    abstract fun fetchAd(context: Context)

    abstract fun createAd100(adInfo : AdRequest): FlyweightAd2
    abstract fun createAd200(adInfo : AdRequest): FlyweightAd2
    abstract fun createAdA(adInfo : AdRequest): FlyweightAd2
    abstract fun createAd300(adInfo : AdRequest): FlyweightAd2
    abstract fun createAdB(adInfo : AdRequest): FlyweightAd2
    abstract fun createAd400(adInfo : AdRequest): FlyweightAd2
    abstract fun createAd500(adInfo : AdRequest): FlyweightAd2
    abstract fun createAd600(adInfo : AdRequest): FlyweightAd2

    // Picks the factory matching the request's model id; unknown ids give null
    open fun createAd(adInfo : AdRequest): FlyweightAd2? {
        // Example: a request with modelId 300 goes to createAd300, while modelId 350 falls to the
        // else branch.
        return when (adInfo.modelId) {
            100 -> createAd100(adInfo)
            200 -> createAd200(adInfo)
            300 -> createAd300(adInfo)
            400 -> createAd400(adInfo)
            500 -> createAd500(adInfo)
            600 -> createAd600(adInfo)
            else -> null
        }
    }

    fun getConfigValue(): String? {
        // Looks up the name the platform config holds for this loader's ad type.
        return PlatformConfigManager.getInstanceLazy().getPlatformName(getAdType())
    }

    fun startLoading(context: Context) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + javaClass.getSimpleName() + StringDecoder.decode("", ""))
        // Preparation does not depend on the fetch-enabled setting, so it happens on the first
        // call even when fetching is off.
        if (!loaded) {
            if (isMainThreadRequired()) {
                Handler(Looper.getMainLooper()).post {
                    prepareTimed(this, context)
                }
            } else {
                prepareTimed(this, context)
            }
            // The flag is set right after posting, before the posted prepare has run, so a second
            // call cannot queue another one.
            loaded = true
        }

        // While the setting is off, displayed stays false, so a later call can still fetch once
        // fetching is enabled.
        if (!displayed && AppRuntime.config.adSettings.isFetchEnabled()) {
            if (isMainThreadRequired()) {
                Handler(Looper.getMainLooper()).post {
                    loadTimed(this, context)
                }
            } else {
                // On the caller's thread the fetch is timed inline here instead of through
                // loadTimed.
                val start = SystemClock.elapsedRealtime()
                fetchAd(context)
                val isMain = Thread.currentThread() == Looper.getMainLooper().thread
                Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + getAdType() + StringDecoder.decode("", "") + Thread.currentThread() + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - start) + StringDecoder.decode("", ""))
            }
            displayed = true
        }
    }

    /**
     * Runs the subclass's onPrepare and logs the ad type with the elapsed milliseconds, measured
     * on the monotonic clock.
     */
    private fun prepareTimed(loader: BaseAdLoader, context: Context) {
        val start = SystemClock.elapsedRealtime()
        loader.onPrepare(context)
        val elapsed = SystemClock.elapsedRealtime() - start
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + loader.getAdType() + StringDecoder.decode("", "") + elapsed + StringDecoder.decode("", ""))
    }

    /**
     * Mirrors prepareTimed for fetchAd and is used only on the main-thread path.
     */
    private fun loadTimed(loader: BaseAdLoader, context: Context) {
        val start = SystemClock.elapsedRealtime()
        loader.fetchAd(context)
        val elapsed = SystemClock.elapsedRealtime() - start
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + loader.getAdType() + StringDecoder.decode("", "") + elapsed + StringDecoder.decode("", ""))
    }
    
    /**
     * Reports the fetch flag, which is already true while a posted fetch is still waiting to run.
     */
    fun isDisplayed(): Boolean {
        return displayed
    }

    fun isLoaded(): Boolean {
        return loaded
    }
}
