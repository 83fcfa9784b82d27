/*
 * Runs a callback repeatedly on its own HandlerThread, with a fixed delay between runs.
 * startThread builds the thread and Handler and posts the first tick, and each tick queues the
 * next one after intervalMs. The running flag is shared by all methods: stop and start pause and
 * resume the loop on the existing Handler, and release also quits the Looper.
 */
package app.visualizer

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import app.util2.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

class RepeatingTimer(private val intervalMs: Long, private val callback: () -> Unit) {
    private var handler: Handler? = null
    private var looper: Looper? = null
    private val running = AtomicBoolean(false)

    fun stop() {
        Log.d(AppLog.TAG, StringDecoder.decode("", ""))
        // compareAndSet makes a repeated stop a no-op, and a tick already being handled sees
        // running as false and does not reschedule.
        if (running.compareAndSet(true, false)) handler?.removeMessages(0)
    }

    fun start() {
        Log.d(AppLog.TAG, StringDecoder.decode("", ""))
        if (running.compareAndSet(false, true)) {
            handler?.sendEmptyMessageDelayed(0, 0)
        }
    }

    fun startThread() {
        Log.d(AppLog.TAG, StringDecoder.decode("", ""))
        if (running.compareAndSet(false, true)) {
            (Handler.Callback { msg ->
                if (!running.get()) return@Callback true
                // The next tick is queued before the callback runs, so the delay counts from this
                // tick's start, not from the callback's end.
                handler?.sendEmptyMessageDelayed(0, intervalMs)
                callback()
                true
            }).let { cb ->
                val ht = HandlerThread(StringDecoder.decode("", "")).also { it.start() }
                looper = ht.looper
                handler = Handler(looper!!, cb)
                handler?.sendEmptyMessageDelayed(0, 0)
            }
        }
    }

    fun release() {
        Log.d(AppLog.TAG, StringDecoder.decode("", ""))
        if (running.compareAndSet(true, false)) handler?.removeMessages(0)
        handler = null
        looper?.quit()
        looper = null
    }
}
