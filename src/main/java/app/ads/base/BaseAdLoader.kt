/*
 * Templates a two-step ad load: load() runs the subclass hook onPrepare once, then runs fetchAd
 * once the runtime cluster config is enabled. Each step either runs inline with its duration
 * logged alongside platformId, or, when requiresMainThread() is true, is posted to the main looper
 * through the companion helpers.
 */
package app.ads.base

import adplatform.config.AppRuntime
import adplatform.config.PlatformConfigManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.util2.StringDecoder
import app.log.Logger

/**
 * 广告加载器基类
 * 定义广告加载流程模板
 */
abstract class BaseAdLoader {
    /**
     * Guards the onPrepare step and is never reset, so load prepares each instance at most once.
     */
    var initialized: Boolean = false
        private set
    /**
     * Guards the fetchAd step; it stays false while the cluster config is disabled, so later load
     * calls try that step again.
     */
    var preloaded: Boolean = false
        private set
    /**
     * 广告平台标识（用于日志和获取平台名称）
     */
    abstract val platformId: Int

    /**
     * 执行广告加载流程
     * requiresMainThread() 为 true 时通过主线程 Handler 执行，否则在当前线程直接执行
     * @param context 应用上下文
     */
    fun load(context: Context) {
        // 第一步：首次调用时执行预加载
        if (!initialized) {
            // 判断是否需要在主线程执行
            if (requiresMainThread()) {
                // 通过主线程 Handler 执行
                val uiHandler = Handler(Looper.getMainLooper())
                uiHandler.post {
                    preload(this, context)
                }
            } else {
                // 在当前线程直接执行
                val s = SystemClock.elapsedRealtime()
                onPrepare(context)
                Logger.getLogger(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + platformId + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - s) + StringDecoder.decode("", ""))
            }
            // Set even before a posted onPrepare has run, so a repeat load never posts it a second
            // time.
            initialized = true
        }
        // 第二步：配置开启且尚未执行时，执行实际加载
        if (!preloaded && AppRuntime.getConfig().clusterConfig.isEnabled()) {
            // 判断是否需要在主线程执行
            if (requiresMainThread()) {
                // 通过主线程 Handler 执行
                val uiHandler = Handler(Looper.getMainLooper())
                // Both posts go to the same main looper queue, so a posted onPrepare runs before
                // this fetchAd.
                uiHandler.post {
                    initialize(this, context)
                }
            } else {
                // 在当前线程直接执行
                val s = SystemClock.elapsedRealtime()
                // An exception here escapes load and leaves preloaded false; the same holds for
                // onPrepare and initialized.
                fetchAd(context)
                Logger.getLogger(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + platformId + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - s) + StringDecoder.decode("", ""))
            }
            preloaded = true
        }
    }

    /**
     * 判断该广告类型是否需要在主线程执行
     * 默认返回 false，各子类可根据需要重写
     * @return 是否需要在主线程执行
     */
     open fun requiresMainThread(): Boolean {
        // The default keeps both steps on the calling thread.
        return false
    }

    /**
     * 预加载逻辑，仅在首次 load 时执行一次
     * 默认不执行操作，各子类可根据需要重写
     * @param context 应用上下文
     */
    open fun onPrepare(context: Context) {
        // 默认不执行，不需要预加载时可以不重写
    }

    /**
     * 实际加载逻辑
     * @param context 应用上下文
     */
    abstract fun fetchAd(context: Context)

    /**
     * 根据 platformId 获取平台名称
     * @return 平台名称
     */
    fun getCacheKey(): String? {
        // Looks up the name by platformId; the result may be null.
        return PlatformConfigManager.getInstance().getPlatformName(platformId)
    }
    companion object{
        /**
         * Times onPrepare with elapsedRealtime and logs the duration together with platformId.
         */
        private fun preload(load: BaseAdLoader, context: Context) {
            val s = SystemClock.elapsedRealtime()
            load.onPrepare(context)
            Logger.getLogger(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + load.platformId + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - s) + StringDecoder.decode("", ""))
        }

        /**
         * Applies the same timing and logging around fetchAd.
         */
        private fun initialize(load: BaseAdLoader, context: Context) {
            val s = SystemClock.elapsedRealtime()
            load.fetchAd(context)
            Logger.getLogger(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + load.platformId + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - s) + StringDecoder.decode("", ""))
        }
    }
}
