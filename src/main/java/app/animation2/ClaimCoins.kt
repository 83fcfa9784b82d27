/*
 * Extends TaskRewardDialog: its reward and dismiss listeners go to a new coin dialog, which the ad
 * shower displays; this dialog then notifies and closes itself.
 */
package app.animation2

import app.ad.AdDialogShower
import com.app.mobile.ui.core.createCoinDialog

suspend fun TaskRewardDialog.claimCoins(coinNum: Int) {
    val coinsDialog =
        createCoinDialog(
            coinNum
        )
    coinsDialog.setOnRewardListener(
        rewardListener
    )
    coinsDialog.setOnDialogDismissListener(dismissListener)
    // Cleared after the handoff so only the coin dialog holds it.
    dismissListener = null
    activity?.supportFragmentManager?.let {
        AdDialogShower.showAd("", "", it, "", "", coinsDialog, it)
    }

    notifyDialogDismiss()
    notifyDialogCancel()
    dismissAllowingStateLoss()
}
