/*
 * Runs when the countdown finishes: hides the countdown text, then clicks the close button only if
 * it accepts clicks.
 */
package app.animation2

import androidx.core.timer.Interval
import app.device.makeInvisible

class CountdownFinishHandler(private val dialog: TaskRewardDialog) : Function2<Interval, Long, Unit> {
    override fun invoke(interval: Interval, size: Long) {
        makeInvisible(dialog.binding.countdownText)
        val close = dialog.binding.closeButton
        if (close.isClickable()) close.performClick()
    }
}
