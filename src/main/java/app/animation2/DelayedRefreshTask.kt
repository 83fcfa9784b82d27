/*
 * Waits 100 ms, then asks the dialog to load a reward ad.
 */
package app.animation2

import kotlinx.coroutines.delay

suspend fun delayedRefreshTask(dialog: TaskRewardDialog) {
    delay(100)
    dialog.loadRewardAd()

}
