/*
 * Shows exactly one dialog on the coin widget activity's fragment manager, chosen from the user's
 * day count and login state.
 */
package app.ads3

import ads.UserManager
import app.animation2.CountdownDialog
import app.animation2.WithdrawDialog
import app.util2.StringDecoder

// 按天数与登录状态显示对应的对话框
class ShowDialogCoroutine(private val activity: CoinWidgetActivity) {
    // 显示对话框
    fun showDialog() {
        // At 7 days or more, logged-in users get the withdraw dialog and others the empower
        // dialog; at 6 days, for example, the countdown dialog appears.
        if (UserManager.instance.dayCount >= 7) {
            if (UserManager.instance.isLoggedIn) {
                val dialogFragment = WithdrawDialog()
                dialogFragment.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
            } else {
                val dialogFragment = EmpowerDialogFragment().apply {
                    // The handler keeps the dialog itself so it can dismiss it after confirm or
                    // cancel.
                    setEmpowerListener(DialogConfirmHandler(this))
                }
                dialogFragment.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
            }
        } else {
            val dialogFragment = CountdownDialog().apply {
                // The qualifier is needed because plain activity inside apply would resolve to the
                // fragment's own activity property.
                dismissListener = PermissionCheckListener(this@ShowDialogCoroutine.activity)
            }
            dialogFragment.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

}
