/*
 * Confirm and skip both launch the same activity through VendorHelper and show the same toast;
 * retry and dismiss do nothing.
 */
package app.ads3

import ads.DialogCallbacks
import app.device.ToastUtils
import app.launch.VendorHelper
import app.brivelin.ToastHelper
import app.util2.StringDecoder

/**
 * 弹窗回调：确认与跳过执行相同的跳转和提示。
 */
class CoinHomeLoginListener(private val fragment: CoinHomeFragment) : DialogCallbacks {
    /**
     * requireActivity throws if the fragment is detached when the dialog calls back.
     */
    override fun onConfirm() {
        VendorHelper.launchActivity(fragment.requireActivity(), StringDecoder.decode("", ""))
        ToastUtils.showCustomToast("", "", ToastHelper)
    }

    override fun onSkip() {
        VendorHelper.launchActivity(fragment.requireActivity(), StringDecoder.decode("", ""))
        ToastUtils.showCustomToast("", "", ToastHelper)
    }

    override fun onRetry() {
    }

    override fun onDismiss2() {
    }
}
