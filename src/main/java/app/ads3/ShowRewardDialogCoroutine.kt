/*
 * Picks one of three dialogs from UserManager state and shows it with the host's fragment manager;
 * the branches are tested in order.
 */
package app.ads3

import ads.UserManager
import app.animation2.CountdownDialog
import app.animation2.WithdrawDialog
import app.util2.StringDecoder

/**
 * 根据用户状态选择并展示对话框。
 * 天数不足 7 时展示倒计时对话框；否则已登录展示提现对话框，未登录展示授权对话框。
 *
 * @param host 广告宿主Activity
 */
fun showRewardDialogCoroutine(host: AdHostActivity) {
    val userManager = UserManager
    when {
        // Example: a dayCount of 3 shows the countdown even when logged in; at 7 or more, login
        // status decides.
        userManager.dayCount<7 -> {
            val dialog = CountdownDialog()
            dialog.dismissListener = AdHostReadyCallback(host)
            dialog.show(
                host.supportFragmentManager, StringDecoder.decode("","")
            )
        }
        userManager.isLoggedIn -> {
            val dialog = WithdrawDialog()
            dialog.show(
                host.supportFragmentManager, StringDecoder.decode("","")
            )
        }
        else -> {

            val dialog = EmpowerDialogFragment().apply {
                // The listener is given the dialog itself so its callbacks can dismiss it.
                setEmpowerListener(DialogCallback(this))
            }
            dialog.show(
                host.supportFragmentManager,
                StringDecoder.decode("","")
            )
        }
    }
}
