/*
 * Runs a platform's start-up work in two stages, each posted once to the main thread's message
 * queue. `initialize()` posts `onStart` through `invokeInit` the first time. It posts
 * `onDeferredInit` through `invokeDeferredInit` once the deferred config allows it. Each stage's
 * flag is set as soon as its post is queued, so calling `initialize()` again never posts that
 * stage twice. Subclasses supply the platform id, log tag and deferred work.
 */
package adplatform.config

import app.log.Logger
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.util2.StringDecoder

abstract class DeferredInitializer {

    /**
     * Set true once the deferred stage has been queued, not when `onDeferredInit` has finished
     * running.
     */
    @JvmField
    var deferredDone = false

    @JvmField
    var initDone = false

    abstract fun getPlatformId(): Int
    abstract fun getLogTag(): String

    open fun onStart(context: Context) {
    }

    abstract fun onDeferredInit(context: Context)

    fun isDeferredAllowed(): Boolean {
        return AppRuntime.getConfig().deferred.isEnabled()
    }

    fun getPlatformKey(): String? {
        return PlatformConfigManager.getInstanceLazy().getPlatformName(getPlatformId())
    }

    fun isDeferredDone(): Boolean {
        return deferredDone
    }

    fun isInitDone(): Boolean {
        return initDone
    }

    /**
     * Can be called repeatedly: a stage already queued is skipped, and a deferred stage refused by
     * the config is tried again on the next call.
     */
    fun initialize(context: Context) {
        if (!initDone) {
            val before = SystemClock.elapsedRealtime()
            // Schedule the actual init to run on the next UI loop tick (main thread message queue).
            Handler(Looper.getMainLooper()).post { invokeInit(this, context) }
            // This elapsed time covers only posting the message, since the posted work runs later
            // on the main thread.
            val delta = SystemClock.elapsedRealtime() - before
            Logger.AppLogger.log(getLogTag() + StringDecoder.decode("", "") + delta + StringDecoder.decode("", ""))
            initDone = true
        }
        if (!deferredDone && isDeferredAllowed()) {
            val before = SystemClock.elapsedRealtime()
            // Schedule deferred init to run on the next UI loop tick (main thread message queue).
            Handler(Looper.getMainLooper()).post { invokeDeferredInit(this, context) }
            val delta = SystemClock.elapsedRealtime() - before
            Logger.AppLogger.log(getLogTag() + StringDecoder.decode("", "") + delta + StringDecoder.decode("", ""))
            deferredDone = true
        }
    }

    companion object {
        @JvmStatic
        fun postInit(initializer: DeferredInitializer, context: Context) {
            invokeInit(initializer, context)
        }

        @JvmStatic
        fun postDeferredInit(initializer: DeferredInitializer, context: Context) {
            invokeDeferredInit(initializer, context)
        }

        @JvmStatic
        fun invokeInit(initializer: DeferredInitializer, context: Context) {
            initializer.onStart(context)
        }

        @JvmStatic
        fun invokeDeferredInit(initializer: DeferredInitializer, context: Context) {
            initializer.onDeferredInit(context)
        }
    }
}
