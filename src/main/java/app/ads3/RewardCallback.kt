/*
 * Handles the result of a task started from WithdrawActivity. Both outcomes dismiss the progress
 * dialog and clear isGuideClicked, and a reward also shows a coin dialog and counts one ad view.
 */
package app.ads3

import app.ad.AdDialogShower
import app.animation2.CoinRewardDialog3
import app.task.TaskCallback
import app.util2.StringDecoder
import com.app.mobile.ui.core.createCoinDialog

class RewardCallback(private val activity: WithdrawActivity) : TaskCallback {
    override fun onError(code: Int, message: String) {
        activity.dismissProgressDialog()
        activity.isGuideClicked = false
    }

    override fun onReward(rewardCoinNumber: Long) {
        activity.dismissProgressDialog()
        // The flag picks which dialog is shown, so it must be read here before the reset at the
        // end. CoinRewardDialog3 notifies ActivityReadyCallback when it is dismissed.
        if (activity.isGuideClicked) {
            CoinRewardDialog3.newInstance(rewardCoinNumber.toInt()).apply {
                dismissListener = ActivityReadyCallback(this@RewardCallback.activity)
            }.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
        } else {
            val createCoinDialog = createCoinDialog(rewardCoinNumber.toInt(), StringDecoder.decode("", ""))
            val supportFragmentManager = activity.supportFragmentManager
            AdDialogShower.showAd("", "", supportFragmentManager, "", "", createCoinDialog, supportFragmentManager)
        }
        AdViewCountStore.instance.incrementAdViewCount()
        activity.isGuideClicked = false
    }
}
