/*
 * Dialog callbacks for the coin widget screen. Skip and confirm both launch an activity through
 * VendorHelper and then show a toast; retry and dismiss do nothing.
 */
package app.ads3

import ads.DialogCallbacks
import app.device.ToastUtils
import app.launch.VendorHelper
import app.brivelin.ToastHelper
import app.util2.StringDecoder

/**
 * 确认操作处理类
 */
class ConfirmActionListener(
    private val activity: CoinWidgetActivity
) : DialogCallbacks {
    // 跳过
    override fun onSkip() {
        VendorHelper.instance.launchActivity(activity, StringDecoder.decode("", ""))
        ToastHelper.show("", "", ToastUtils)
    }

    // 确定
    override fun onConfirm() {
        VendorHelper.instance.launchActivity(activity, StringDecoder.decode("", ""))
        ToastHelper.show("", "", ToastUtils)
    }

    // 重试
    override fun onRetry() {
    }

    // 关闭
    override fun onDismiss2() {
    }
}
