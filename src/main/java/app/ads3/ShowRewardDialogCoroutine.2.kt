/*
 * Shows one of three dialogs over the widget's activity, chosen by user state. Early in the user's
 * first week it shows a countdown dialog. After that, logged-in users get a withdraw dialog.
 * Everyone else gets an authorization dialog that can send a login request through WxLoginHelper.
 */
package app.ads3

import ad.listener.AdAnalytics
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import ads.UserManager
import app.animation2.CountdownDialog
import app.animation2.WithdrawDialog
import app.auth.WxLoginHelper
import app.base.ActivityCallback
import app.base.BaseDialogActivity
import app.util2.StringDecoder

suspend fun showRewardDialog(widget: CoinWidgetDialog){
    val userManager = UserManager.instance
    // A dayCount from 0 through 6 takes this branch; from 7 on, login state decides. So a
    // logged-in user at day 3 still sees the countdown.
    if (userManager.dayCount < 7) {
        val countdownDialog = CountdownDialog()
        countdownDialog.dismissListener =
            object : ActivityCallback {
                @RequiresApi(Build.VERSION_CODES.O)
                override fun onActivity(activity: FragmentActivity) {
                    // When the countdown dialog is dismissed, the pin widget request is made only
                    // if the wallet guide has not been shown. The callback is marked as needing
                    // API 26.
                    if (!(WalletManager.instance).isGuideShown()) {
                        widget.requestPinWidget()
                    }
                }
            }
        countdownDialog.show(
            widget.requireActivity().supportFragmentManager,
            StringDecoder.decode("", ""))
    } else if (userManager.isLoggedIn) {
        WithdrawDialog().show(
            widget.requireActivity().supportFragmentManager,
            StringDecoder.decode("", ""))
    } else {
        val dialog = EmpowerDialogFragment()
        dialog.setEmpowerListener(object : EmpowerDialogFragment.EmpowerListener {
            override fun onConfirm() {
                AdAnalytics.EventTracker.instance.reportEvent(StringDecoder.decode("", ""))
                // Assumes the dialog's host is a BaseDialogActivity; any other host throws
                // ClassCastException.
                val dialogActivity = dialog.requireActivity() as BaseDialogActivity
                WxLoginHelper.instance.sendAuthRequest(dialogActivity)
                dialog.dismissAllowingStateLoss()
            }

            // Cancel only dismisses the dialog, with no event reported and no login request sent.
            override fun cancel() {
                dialog.dismissAllowingStateLoss()
            }

        })

        dialog.show(
            widget.requireActivity().supportFragmentManager,
            StringDecoder.decode("", ""))
    }
}
