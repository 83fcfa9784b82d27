/*
 * Shows a loaded reward ad inside a TaskRewardDialog and credits the task's reward as coins.
 * onAdLoaded waits until the dialog is resumed, then hands the dialog's activity and root view to
 * show2 with an event listener; only the reward callback acts, adding taskCompletedMessage.reward
 * to the dialog.
 */
package app.animation2

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import androidx.lifecycle.lifecycleScope
import app.error.codes.BaseError
import app.task2.TaskRecord

class AdReadyListener(
    private val dialog: TaskRewardDialog,
    private val taskCompletedMessage: TaskRecord
) : AdLoadCallback {

    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        // launchWhenResumed suspends while the dialog is below the resumed state, so the ad is
        // never shown over a paused or stopped dialog.
        dialog.lifecycleScope.launchWhenResumed {
            val act = dialog.activity
            // activity is null when the dialog is not attached; then no ad is shown and no coins
            // are credited.
            if (act != null) {
                // 界面恢复后在对话框容器中展示广告
                adFlyweight.show2(
                    act,
                    dialog.binding.root,
                    object : AdEventListener {
                        override fun onAdLoaded() {
                        }

                        override fun onAdFailed(adError: BaseError) {
                        }

                        override fun onAdRewarded(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            AdArgChecker.checkArgs(
                                "", "",
                                uuid, "", "",
                                adId, "",
                                "", requestId
                            )
                            // Coins are added on each onAdRewarded call, so a repeated callback
                            // credits the reward again.
                            dialog.addCoins(taskCompletedMessage.reward)
                        }

                        override fun onAdClosed() {
                        }
                    })
            }
        }
    }

    override fun onAdTimeout() {
    }
}
