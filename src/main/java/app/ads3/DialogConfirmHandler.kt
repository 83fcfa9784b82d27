/*
 * Handles the empower dialog's buttons. Confirm reports an event, sends an auth request through
 * WxLoginHelper, then dismisses the dialog; cancel only dismisses it.
 */
package app.ads3

import ad.listener.EventTracker
import app.auth.WxLoginHelper
import app.base.BaseDialogActivity
import app.util2.StringDecoder

/**
 * 对话框操作回调
 */
class DialogConfirmHandler(
    private val dialog: EmpowerDialogFragment
) : EmpowerDialogFragment.EmpowerListener {

    /**
     * 确定
     */
    override fun onConfirm() {
        // 上报事件
        EventTracker.instance.report(StringDecoder.decode("", ""))
        // 发起授权请求
        WxLoginHelper.instance.sendAuthRequest(dialog.requireActivity() as BaseDialogActivity)
        // Allowing state loss avoids an IllegalStateException if the host has already saved its
        // state.
        dialog.dismissAllowingStateLoss()
    }

    /**
     * 取消
     */
    override fun cancel() {
        dialog.dismissAllowingStateLoss()
    }
}
