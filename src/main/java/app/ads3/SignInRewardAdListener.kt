/*
 * Finishes the sign-in reward ad. A failure only shows a toast. A reward closes the binding dialog
 * and sets the task manager's zero time one day past the truncated server time. It then disables
 * the sign-in button and ends its bounce animation, and shows a PromoDialog.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import app.device.ToastUtils
import app.device.truncateToHour
import app.error.codes.BaseError
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.time.ServerClock
import app.util2.StringDecoder
import app.ads3.SignInActivity.ActivityAdLauncher
import com.app.mobile.ui.core.R

class SignInRewardAdListener(private val activity: SignInActivity) : AdEventListener {

    override fun onAdLoaded() {}

    override fun onAdFailed(adError: BaseError) {
        ToastHelper.show(
            "",
            "",
            ToastUtils,
        )
    }

    override fun onAdClosed() {
    }

    override fun onAdRewarded(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        AdArgChecker.checkArgs(
            "", "", uuid, "",
            "", adId, "",
            "", requestId,
        )
        activity.dismissBindingDialog()

        // 截断后的服务器时间再加一天
        val tomorrow = truncateToHour(ServerClock.serverTimeMillis()) + (24 * 60 * 60 * 1000L)
        CompositeTaskManager.zeroTime = tomorrow

        // 更新UI
        activity.viewBinding.signInButton.setImageResource(R.drawable.Ehhh0Ehh652)
        activity.viewBinding.signInButton.isEnabled = false
        activity.bounceAnimator.end()

        // 显示弹窗
        PromoDialog().apply {
            // Inside apply, this is the new PromoDialog. ActivityAdLauncher receives it together
            // with the sign-in activity, as the dialog's dismiss listener.
            dismissListener = ActivityAdLauncher(this, this@SignInRewardAdListener.activity)
        }.show(
            activity.supportFragmentManager,
            StringDecoder.decode("", ""),
        )
    }
}
