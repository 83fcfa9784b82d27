/*
 * Every public entry, whatever its name, ends in one of three operations: loadAd (through
 * request), preload or isReady. A request either takes the ad kept in ready or joins the slot's
 * list in loading as a Waiter. start runs one load round per slot, going down loadSlot, loadGroup
 * and loadOne to each platform's workshop. Each Waiter's done flag gives it at most one outcome,
 * the ad or the timeout, whichever comes first. A timeout does not stop the load: its ad goes to
 * the next waiter or is kept for the slot.
 */
package ad.loader

import ad.config.PlatformConfig
import ad.config.registry.PlatformErrors
import ad.config2.AdConfig
import ad.config2.AdSlotConfig
import ad.core.AdEventListener
import ad.core.AdFailureListener
import ad.core.AdRegistry
import ad.core.AdRequest
import ad.core.ErrorFlyweightAd
import ad.core.FlyweightAd
import ad.core.FlyweightAd2
import adplatform.config.AppRuntime
import adplatform.config.PlatformConfigManager
import app.error.codes.BaseError
import app.error.codes.InvalidParameterError
import app.error.codes.StorageError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import org.json.JSONObject

/** Callers also name the facade by its cache role. */
typealias AdCache = AdManager

/**
 * The ad facade the screens use. A slot id is looked up in the ad strategy ([slotConfig]); its ad is loaded from the
 * platforms registered with AdSdkFacade: the bidding list and the price waterfall side by side (the higher price
 * wins), then the fallback waterfall in its order. A loaded ad not asked for yet is kept for the slot (preload).
 * The caller's [AdLoadCallback] gets the ad (an ad that failed to load reports onAdFailed when shown), or
 * onAdTimeout when the slot's time runs out first.
 */
class AdManager private constructor() {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others; the load rounds and
     * timers that change ready and loading all run on the main dispatcher.
     */
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * At most one loaded ad per slot, waiting for the next request; request removes it when
     * handing it out.
     */
    private val ready = HashMap<Int, FlyweightAd2>()
    /**
     * A key here means a load round is running for the slot; its list holds the waiters in arrival
     * order, and an empty list means a preload nobody has asked for yet.
     */
    private val loading = HashMap<Int, MutableList<Waiter>>()
    private val listeners = mutableListOf<AdEventListener>()

    /**
     * One caller's request; done turns true once it has been given the ad or has timed out, and
     * both the timer and start skip done waiters.
     */
    private class Waiter(val callback: AdLoadCallback?, val scope: CoroutineScope?) {
        var done = false
    }

    /** Listeners told of every ad shown through the manager. */
    fun addListener(listener: AdEventListener) {
        // Each listener is added as a show callback to every FlyweightAd that deliver hands to a
        // callback after this call.
        listeners += listener
    }

    fun loadAd(slot: Int, callback: AdLoadCallback? = null, scope: CoroutineScope? = null) =
        loadAd(slot, 0, 0, callback, scope)

    /**
     * The slot's config is looked up on every call, so a changed strategy reaches the next
     * request.
     */
    fun loadAd(slot: Int, width: Int, height: Int = 0, callback: AdLoadCallback? = null, scope: CoroutineScope? = null) =
        request(slot, slotConfig(slot), width, height, callback, scope)

    /** Hands the slot's kept ad to [callback], else loads it by [config] and hands it on, or times out at the slot's time. */
    internal fun request(slot: Int, config: AdSlotConfig?, width: Int, height: Int, callback: AdLoadCallback?, scope: CoroutineScope?) {
        val waiter = Waiter(callback, scope)
        // A kept ad is handed over at once, and no timer is started for it.
        val kept = ready.remove(slot)
        if (kept != null) {
            deliver(waiter, slot, kept)
            return
        }
        // A second caller for a slot already loading waits in line instead of starting another
        // load; the round's ad goes to the first waiter, and start begins a new round for the
        // rest.
        val waiters = loading[slot]
        if (waiters != null) {
            waiters += waiter
        } else {
            loading[slot] = mutableListOf(waiter)
            start(slot, config, width, height)
        }
        // Each waiter has its own timer of the slot's globalTime, e.g. globalTime 3000 times out
        // after 3 s.
        mainScope.launch {
            delay(timeoutOf(config))
            if (!waiter.done) {
                waiter.done = true
                // Removing the waiter keeps start from giving it an ad later; the load itself goes
                // on.
                loading[slot]?.remove(waiter)
                // Reported when the caller gave no scope or its scope is still active; a cancelled
                // scope gets nothing.
                if (waiter.scope?.isActive != false) waiter.callback?.onAdTimeout()
            }
        }
    }

    /** Loads the slot's ad ahead and keeps it for the next [loadAd]. */
    fun preload(slot: Int, width: Int = 0, height: Int = 0) {
        // Does nothing while an ad is kept or a round is running for the slot, so repeated
        // preloads start at most one load.
        if (ready.containsKey(slot) || loading.containsKey(slot)) return
        // The empty list marks the round as running; with no waiter its ad ends up in ready.
        loading[slot] = mutableListOf()
        start(slot, slotConfig(slot), width, height)
    }

    /**
     * Only whether an ad is kept; width and height do not change the answer, and a round still
     * running counts as not ready.
     */
    fun isReady(slot: Int, width: Int = 0, height: Int = 0): Boolean = ready.containsKey(slot)

    /** Forgets the ads kept for later, so that the next loads go by the user's new eCPM level (UserManager). */
    fun refresh() {
        // Destroys the kept ads; rounds still running are not stopped and may keep their ad
        // afterwards.
        ready.values.forEach { it.destroy() }
        ready.clear()
    }

    private fun start(slot: Int, config: AdSlotConfig?, width: Int, height: Int) {
        mainScope.launch {
            // No config (slot missing or disabled in the strategy) gives an error ad at once,
            // which still goes to the first waiter.
            val ad = if (config == null) ErrorFlyweightAd(InvalidParameterError()) else loadSlot(config, width, height)
            val pending = loading.remove(slot)
            // Only the first waiter not yet done gets this round's ad, an error ad included.
            val waiter = pending?.firstOrNull { !it.done }
            when {
                waiter != null -> deliver(waiter, slot, ad)
                // With no waiter left (all timed out, or a preload), only a real ad is kept; error
                // ads are dropped.
                ad !is ErrorFlyweightAd -> ready[slot] = ad
            }
            // done is checked after deliver, so the waiter just served is left out; e.g. waiters
            // A, B and C get one ad each over three rounds.
            val rest = pending?.filter { !it.done }
            if (!rest.isNullOrEmpty()) {
                loading[slot] = rest.toMutableList()
                // Each further round loads anew and ends the same way, until no waiter is left.
                start(slot, config, width, height)
            }
        }
    }

    private fun deliver(waiter: Waiter, slot: Int, ad: FlyweightAd2) {
        // Set first, so the waiter's timer finds it done and sends no timeout.
        waiter.done = true
        // A caller that is gone or gave no callback does not lose the ad: a real one is kept for
        // the slot.
        if (waiter.scope?.isActive == false || waiter.callback == null) {
            if (ad !is ErrorFlyweightAd) ready[slot] = ad
            return
        }
        // Listeners are added when the ad reaches a callback, whether it was just loaded or had
        // been kept in ready.
        if (ad is FlyweightAd) listeners.forEach(ad::addShowCallback)
        waiter.callback.onAdLoaded(ad)
    }

    /** The slot's entry in the ad strategy, or null when the strategy has none. */
    internal fun slotConfig(slot: Int): AdSlotConfig? =
        PlatformConfigManager.instance.loadConfig()?.adList?.firstOrNull { it?.slotId == slot && it.enable == 1 }

    /** Loads a slot by its config: bidding and price waterfall side by side, the higher price wins, else the fallback. */
    private suspend fun loadSlot(config: AdSlotConfig, width: Int, height: Int): FlyweightAd2 = coroutineScope {
        // Bidding: every enabled entry loads at once, each within biddingTime (0 means 10,000 ms),
        // and each loaded ad is paired with its price.
        val bidding = config.biddingAD?.let { bid ->
            async {
                enabled(bid.waterfall).map { ad ->
                    async { loadOne(config.slotId, ad, width, height, bid.biddingTime.toLong())?.let { it to priceOf(it, ad) } }
                }.awaitAll().filterNotNull()
            }
        }
        // Price waterfall, run beside the bidding: entries by configured price, highest first, in
        // groups tried one after another until one group loads an ad.
        val priced = config.priceAD?.let { wf ->
            async {
                // E.g. prices 50, 40, 30, 20, 10 with parallelSize 2 give groups [50, 40], [30,
                // 20], [10]; a parallelSize of 0 is treated as 1.
                enabled(wf.waterfall).sortedByDescending { it.price }.chunked(wf.parallelSize.coerceAtLeast(1))
                    .firstNotNullOfOrNull { group -> loadGroup(config.slotId, group, width, height, wf.parallelTime.toLong()) }
            }
        }
        // Waits for both sides; a section missing from the config adds no offers.
        val offers = bidding?.await().orEmpty() + listOfNotNull(priced?.await())
        // maxByOrNull keeps the first of equal prices, so a tie goes to the earliest-listed
        // bidding ad, and to the waterfall only when no bidding ad matches its price.
        val best = offers.maxByOrNull { it.second }?.first
        // Every losing offer is destroyed; identity is compared, so only the winner survives.
        offers.forEach { if (it.first !== best) it.first.destroy() }
        // Only with no offer at all is the fallback tried, one entry at a time in its listed
        // order, each with the 10,000 ms default; when that too yields nothing, the result is an
        // error ad with StorageError.
        best ?: enabled(config.bottomAD?.waterfall).firstNotNullOfOrNull { loadOne(config.slotId, it, width, height, 0) }
            ?: ErrorFlyweightAd(StorageError())
    }

    /** Loads a group of the price waterfall together; the first ad loaded wins. */
    private suspend fun loadGroup(slot: Int, group: List<AdConfig>, width: Int, height: Int, timeMs: Long): Pair<FlyweightAd2, Int>? =
        coroutineScope {
            // awaitAll waits for the whole group, so a group takes as long as its slowest member,
            // up to timeMs.
            val results = group.map { ad -> async { loadOne(slot, ad, width, height, timeMs)?.let { it to ad.price } } }.awaitAll()
            // The winner is the first in list order that loaded, the highest configured price in
            // the group rather than the fastest; its pair carries the configured price.
            val first = results.firstOrNull { it != null }
            // The group's other loaded ads are destroyed.
            results.forEach { if (it != null && it !== first) it.first.destroy() }
            first
        }

    /**
     * Used only for the waiters' timers; globalTime 0 or null gives 10,000 ms, and the platform
     * loads have their own times.
     */
    private fun timeoutOf(config: AdSlotConfig?): Long = config?.globalTime?.takeIf { it > 0 }?.toLong() ?: DEFAULT_TIMEOUT_MS

    /**
     * Only entries with enable exactly 1 count; a null list is empty.
     */
    private fun enabled(list: List<AdConfig>?): List<AdConfig> = list.orEmpty().filter { it.enable == 1 }

    /** A bidding ad's price is the one it loaded with. */
    private fun priceOf(ad: FlyweightAd2, config: AdConfig): Int = (ad as? FlyweightAd)?.getAdPrice() ?: config.price

    /** Loads one platform's ad; null when it fails or does not answer within [timeMs] (0: the default time). */
    private suspend fun loadOne(slot: Int, config: AdConfig, width: Int, height: Int, timeMs: Long): FlyweightAd2? {
        // A platform not registered with AdRegistry is skipped as if it had failed.
        val workshop = AdRegistry.getAdWorkshop(config.platformId) ?: return null
        workshop.startLoading(AppRuntime.context)
        val platform = PlatformErrors.getEntry(config.platformId) ?: PlatformConfig(config.platformId, null)
        // The extra text is parsed as a JSON object and written back; JSONObject throws
        // JSONException when the text is not one.
        val extra = config.extra?.let { JSONObject(it).toString() }
        // A model that is not a number becomes null.
        val request = AdRequest(slot, platform, config.adId, config.model.toIntOrNull(), extra, width, height)
        // Only FlyweightAd results can be loaded here; anything else counts as a failure.
        val ad = workshop.createAd(request) as? FlyweightAd ?: return null
        // E.g. timeMs 0 waits 10,000 ms; on timeout withTimeoutOrNull returns null.
        val loaded = withTimeoutOrNull(timeMs.takeIf { it > 0 } ?: DEFAULT_TIMEOUT_MS) {
            // The callback is added before load so that an answer given during load is not missed;
            // the isActive checks resume only once, and not after a timeout has cancelled.
            suspendCancellableCoroutine { cont ->
                ad.addLoadCallback(object : AdFailureListener {
                    override fun onAdFailed(adError: BaseError) {
                        if (cont.isActive) cont.resume(false)
                    }

                    override fun onLoadSuccess() {
                        if (cont.isActive) cont.resume(true)
                    }
                })
                ad.load()
            }
        }
        // Both failure (false) and timeout (null) destroy the ad before returning null.
        if (loaded != true) {
            ad.destroy()
            return null
        }
        return ad
    }

    companion object {
        /**
         * Used both for a slot without a positive globalTime and for a platform load given 0 ms.
         */
        private const val DEFAULT_TIMEOUT_MS = 10_000L

        /**
         * The single instance; every accessor in the companion and in AdPlacement returns it.
         */
        @JvmField
        val instance = AdManager()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun instance() = instance

        @JvmStatic
        fun get() = instance

        @JvmStatic
        fun getController() = instance

        @JvmStatic
        fun getTrackingConfig() = instance

        @JvmStatic
        fun getDefault() = instance

        @JvmField
        val adPlacement = AdPlacement
    }

    /** The placement accessors the screens reach the manager through. */
    object AdPlacement {
        @JvmField
        val instance = AdManager.instance

        @JvmStatic fun instance() = instance
        @JvmStatic fun getInstance() = instance
        @JvmStatic fun get() = instance
        @JvmStatic fun current() = instance
        @JvmStatic fun cashSlot() = instance
        @JvmStatic fun rewardPlacement() = instance
        @JvmStatic fun placement() = instance
        @JvmStatic fun manager() = instance
        @JvmStatic fun getManager() = instance
        @JvmStatic fun getDefault() = instance
        @JvmStatic fun defaultPlacement() = instance
        @JvmStatic fun getLoader() = instance
        @JvmStatic fun webPagePlacement() = instance
        @JvmStatic fun getTrackingConfig() = instance
    }

    // The other names the screens load, preload and ask by.
    fun load(slot: Int, callback: AdLoadCallback? = null, scope: CoroutineScope? = null) = loadAd(slot, callback, scope)
    fun load(slot: Int, width: Int, height: Int, callback: AdLoadCallback?, scope: CoroutineScope?) =
        loadAd(slot, width, height, callback, scope)
    fun requestAd(slot: Int, callback: AdLoadCallback? = null, scope: CoroutineScope? = null) = loadAd(slot, callback, scope)
    fun requestAd(slot: Int, width: Int, height: Int, callback: AdLoadCallback?, scope: CoroutineScope?) =
        loadAd(slot, width, height, callback, scope)
    fun loadBanner(slot: Int, width: Int, height: Int, callback: AdLoadCallback?, scope: CoroutineScope?) =
        loadAd(slot, width, height, callback, scope)
    fun loadBannerAd(slot: Int, width: Int, height: Int, callback: AdLoadCallback?, scope: CoroutineScope?) =
        loadAd(slot, width, height, callback, scope)
    /**
     * These only load and hand the ad to the callback; none of them shows it.
     */
    fun show(slot: Int, callback: AdLoadCallback? = null, scope: CoroutineScope? = null) = loadAd(slot, callback, scope)
    fun showAd(slot: Int, callback: AdLoadCallback? = null, scope: CoroutineScope? = null) = loadAd(slot, callback, scope)
    fun loadAndShow(slot: Int, callback: AdLoadCallback? = null, scope: CoroutineScope? = null) = loadAd(slot, callback, scope)
    fun loadAndShowAd(slot: Int, callback: AdLoadCallback? = null, scope: CoroutineScope? = null) = loadAd(slot, callback, scope)
    fun trackEventWithCallback(slot: Int, callback: AdLoadCallback? = null, scope: CoroutineScope? = null) =
        loadAd(slot, callback, scope)

    /**
     * Every name in this run, hideAd, closeAd and release included, only starts a preload, which
     * does nothing while an ad is kept or loading.
     */
    fun preloadAd(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun preLoadAd(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun prefetch(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun prepareAd(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun showLoadedAd(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun showAdAll(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun showAdSimple(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun showPlacement(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun showBanner(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun showBannerAd(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun showOverlay(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun setSize(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    /**
     * The Float width is cut toward zero, e.g. 359.9 becomes 359.
     */
    fun showAd(slot: Int, width: Float, height: Int) = preload(slot, width.toInt(), height)
    fun reshow(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun hideAd(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun closeAd(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun releaseAd(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun release(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun recordAd(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun trackAd(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun trackEvent(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun track(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun trackSlot(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun configureSlot(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun notifyLoaded(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun reportEvent(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)
    fun clickLoadRetry(slot: Int, width: Int = 0, height: Int = 0) = preload(slot, width, height)

    /**
     * All of these only ask whether an ad is kept for the slot.
     */
    fun canShow(slot: Int, width: Int = 0, height: Int = 0) = isReady(slot, width, height)
    fun isEnabled(slot: Int, width: Int = 0, height: Int = 0) = isReady(slot, width, height)
    fun isEnable(slot: Int, width: Int = 0, height: Int = 0) = isReady(slot, width, height)
    fun isLoaded(slot: Int, width: Int = 0, height: Int = 0) = isReady(slot, width, height)
    fun isAdReady(slot: Int, width: Int = 0, height: Int = 0) = isReady(slot, width, height)
    fun isAdAvailable(slot: Int, width: Int = 0, height: Int = 0) = isReady(slot, width, height)
}
