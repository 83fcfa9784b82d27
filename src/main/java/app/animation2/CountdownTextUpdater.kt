/*
 * On each tick, shows end minus count in a formatted string, so end 5 and count 2 show 3.
 */
package app.animation2

import androidx.core.timer.Interval
import com.app.mobile.ui.core.R

class CountdownTextUpdater(private val dialog: TaskRewardDialog) : Function2<Interval, Long, Unit> {
    override fun invoke(interval: Interval, size: Long) {
        dialog.binding.countdownText.text = dialog.getString(R.string.Bx575x2xxxB, (interval.end - interval.count).toString())
    }
}
