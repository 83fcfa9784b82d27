// Stand-in for the pausable countdown of the timer library the app relocated under androidx.core.timer
// (not served by any registry). Own code, written from its callers (com/mob/ui/musictimer/MusicTimerActivity2).
package androidx.core.timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts [millisInFuture] down on the main thread, telling the time left every [countDownInterval] ms.
 * [pause] keeps the time left and [start] goes on from it; a start after the end counts from the full time again.
 * [release] stops it for good (a countdown still running is cancelled).
 */
class CountDownTimerImpl(private val millisInFuture: Long, private val countDownInterval: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnTimerListener? = null
    private var left = millisInFuture
    private var endAt = 0L
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            left = (endAt - SystemClock.uptimeMillis()).coerceAtLeast(0)
            if (left == 0L) {
                running = false
                listener?.onFinish()
            } else {
                listener?.onTick(left)
                handler.postDelayed(this, minOf(left, countDownInterval))
            }
        }
    }

    fun setOnTimerListener(listener: OnTimerListener?) {
        this.listener = listener
    }

    fun start() {
        if (running) return
        if (left == 0L) left = millisInFuture
        running = true
        endAt = SystemClock.uptimeMillis() + left
        handler.post(tick)
    }

    fun pause() {
        if (!running) return
        running = false
        handler.removeCallbacks(tick)
        left = (endAt - SystemClock.uptimeMillis()).coerceAtLeast(0)
    }

    fun release() {
        handler.removeCallbacks(tick)
        if (running) listener?.onCancel()
        running = false
        listener = null
    }
}
