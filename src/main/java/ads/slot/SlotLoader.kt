/*
 * Starts a background IO coroutine at construction that loads one PromoPage and passes it to every
 * SlotCallback. Callbacks added before the load ends are queued and flushed together, and later
 * ones are called at once with the stored result, which may be null. A shared lock makes the
 * queue-or-call check and the flush atomic, so no callback is missed or called twice.
 */
package ads.slot

import app.log.Debug2
import ad.config2.PromoPage
import adplatform.config.PlatformConfigManager
import android.os.SystemClock
import app.util2.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SlotLoader() {

      val createTime =  SystemClock.elapsedRealtime()


    var state: Int = STATE_IDLE
    var loadedAd: PromoPage? = null
    private val lock = Object()
    private val callbacks = mutableListOf<SlotCallback>()
    init {
        // 在 IO 线程加载配置，完成后通知等待中的回调
        GlobalScope.launch(Dispatchers.IO) {

            val logger=  Debug2.Logger.AppLogger
            logger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))

            val st= SystemClock.elapsedRealtime()
         val newContent= PlatformConfigManager.getInstanceLazy().loadConfig()
            synchronized(lock) {
                loadedAd = newContent
                if (loadedAd != null) {
                    logger.withTag(StringDecoder.decode("", "")).log(
                        StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - st) +
                                StringDecoder.decode("", "") + loadedAd
                    )
                    state = STATE_LOADED
                } else {
                    logger.withTag(StringDecoder.decode("", "")).log(
                        StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - st) +
                                StringDecoder.decode("", "")
                    )
                    state = STATE_FAILED
                }
                // Callbacks run on the IO thread while the lock is held, so a callback that blocks
                // also delays any addCallback caller.
                callbacks.forEach { it.onLoaded(loadedAd) }
                callbacks.clear()
            }

        }
    }

    fun addCallback(callback: SlotCallback) {

        synchronized(lock) {
            if (state == STATE_IDLE) {
                callbacks.add(callback)
            } else {
                // Runs on the caller's thread, still under the lock, and passes null when loading
                // failed.
                callback.onLoaded(loadedAd)
            }
        }
    }

    companion object {
        private const val CODE_UNKNOWN = 9999
        private const val STATE_IDLE = 0
        private const val STATE_LOADED = 1
        private const val STATE_FAILED = 2
    }
}
