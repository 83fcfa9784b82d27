/*
 * Confirming reports an event, sends an auth request from the dialog's activity and dismisses;
 * cancelling only dismisses.
 */
package app.ads3

import ad.listener.EventTracker
import app.auth.WxLoginHelper
import app.base.BaseDialogActivity
import app.util2.StringDecoder

/**
 * 授权对话框的回调。
 * 确认时上报事件并发起授权请求，取消时仅关闭对话框。
 *
 * @param dialog 弹出框Fragment
 */
internal class DialogCallback(private val dialog: EmpowerDialogFragment) :
    EmpowerDialogFragment.EmpowerListener {
    override fun onConfirm() {
        EventTracker.reportEvent(StringDecoder.decode("", ""))
        // requireActivity throws if the dialog is not attached, and the cast fails unless the host
        // is a BaseDialogActivity.
        WxLoginHelper.sendAuthRequest(
            dialog.requireActivity() as BaseDialogActivity
        )
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
    }
}
