/*
 * Refreshes the reward dialog's ad progress after a 100 ms delay, against a fixed limit of 5. It
 * then enables or disables the watch button based on CompositeTaskManager.zeroTime.
 */
package app.ads3

import app.task.CompositeTaskManager
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay

 suspend fun updateProgress(dialog : RewardDialogFragment2) {
    delay(100)
    val wm = WalletManager.instance
    val adCount = wm.adCount
    // Integer percentage of 5, e.g. 3 ads gives 60 and 5 gives 100.
    RewardDialogFragment2.fetchBinding(dialog).adProgress.progress = adCount * 100 / 5
    RewardDialogFragment2.fetchBinding(dialog).adProgressText.text =
        dialog.getString(R.string.ad_count_progress, adCount, 5)
    // 每日广告次数
    RewardDialogFragment2.fetchBinding(dialog).adRemainingText.text =
        dialog.getString(R.string.daily_ad_limit, 5)
    val time = CompositeTaskManager.zeroTime
    // The button is disabled only when zeroTime exactly equals the truncated server time plus
    // 86,400,000 ms. Any other value enables it and starts the animator.
    if (time == app.device.truncateToHour(app.time.ServerClock.serverTimeMillis()) + 24 * 60 * 60 * 1000) {
        RewardDialogFragment2.fetchBinding(dialog).watchVideoButton.setImageResource(R.drawable.btn_watch_ad_disabled)
        RewardDialogFragment2.fetchBinding(dialog).watchVideoButton.isEnabled = false
        dialog.animator.end()
    } else {
        RewardDialogFragment2.fetchBinding(dialog).watchVideoButton.setImageResource(R.drawable.btn_watch_ad)
        RewardDialogFragment2.fetchBinding(dialog).watchVideoButton.isEnabled = true
        dialog.animator.start()
    }
}
