// Stand-in for the Interval counter of the timer library the app relocated under androidx.core.timer (not served by
// any registry). Own code, written from its callers (the task reward dialogs of app/animation2).
package androidx.core.timer

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * Counts from 0 up to [end], one step every [period] [unit] on the main thread: each count goes to the subscribers,
 * the last one then to the finishers. [pause] holds the count where it is and [resume] goes on from it.
 */
class Interval(val end: Long, private val period: Long, private val unit: TimeUnit) {
    var count = 0L
        private set
    val isRunning: Boolean get() = running
    private var running = false
    private val subscribers = mutableListOf<Interval.(Long) -> Unit>()
    private val finishers = mutableListOf<Interval.(Long) -> Unit>()
    private val handler = Handler(Looper.getMainLooper())
    private val step = Runnable { advance() }

    fun subscribe(block: Interval.(Long) -> Unit): Interval = apply { subscribers += block }

    fun finish(block: Interval.(Long) -> Unit): Interval = apply { finishers += block }

    fun start(): Interval = apply {
        handler.removeCallbacks(step)
        count = 0
        running = true
        subscribers.forEach { it(this, count) }
        handler.postDelayed(step, unit.toMillis(period))
    }

    fun pause() {
        if (running) handler.removeCallbacks(step)
    }

    fun resume() {
        if (running) {
            handler.removeCallbacks(step)
            handler.postDelayed(step, unit.toMillis(period))
        }
    }

    private fun advance() {
        count++
        subscribers.forEach { it(this, count) }
        if (count >= end) {
            running = false
            finishers.forEach { it(this, count) }
        } else {
            handler.postDelayed(step, unit.toMillis(period))
        }
    }
}
