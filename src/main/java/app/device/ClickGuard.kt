/*
 * Throttles clicks through the shared lastClickTime: a call passes, and records its time, only
 * when enough time has gone by since the last pass.
 */
package app.device

import kotlin.math.abs

object ClickGuard {

    @JvmField
    var lastClickTime = 0L
    const val THROTTLE_MS = 500L

    fun tryPass(): Boolean {
        val now = System.currentTimeMillis()
        return if (abs(now - lastClickTime) > THROTTLE_MS) {
            lastClickTime = now
            true
        } else {
            false
        }
    }

    fun tryPassAfterDelay(): Boolean {
        val now = System.currentTimeMillis()
        // Unlike tryPass, a gap of exactly 500 ms passes here.
        if (abs(now - lastClickTime) < THROTTLE_MS) return false
        lastClickTime = now
        return true
    }
}
