/*
 * Admits a call only once intervalMs have passed since the last admitted one; the first call
 * passes because last starts at 0.
 */
package app.visualizer

import android.os.SystemClock

/** Lets one call through per [intervalMs]. */
class RateLimiter(private val intervalMs: Long) {
    private var last = 0L

    @Synchronized
    fun tryAcquire(): Boolean {
        val now = SystemClock.uptimeMillis()
        if (last != 0L && now - last < intervalMs) return false
        last = now
        return true
    }
}
