/*
 * Relays ad SDK events to an AdHostActivity: loading or failing closes the host's binding dialog,
 * a failure also shows a toast, and a reward validates its arguments before optionally granting
 * it.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import app.brivelin.ToastHelper
import app.device.ToastUtils
import app.error.codes.BaseError

/**
 * 内部广告事件监听器。
 * 接收广告SDK的事件回调，处理奖励发放和对话框管理。
 *
 * @param host 主Activity实例
 * @param grantReward 是否在广告完成后发放奖励
 */
internal class AdListener(
    private val host: AdHostActivity,
    private val grantReward: Boolean
) : AdEventListener {
    override fun onAdLoaded() {
        host.bindingDialog.dismissAllowingStateLoss()
    }

    override fun onAdFailed(adError: BaseError) {
        host.dismissBindingDialog()
        ToastHelper.show("", "", ToastUtils)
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
        requestId: String
    ) {
        AdArgChecker.checkArgs(
            "", "", uuid, "", "", adId, "", "", requestId
        )
        // The argument check runs on every reward, but the host is credited only when grantReward
        // was true.
        if (grantReward) AdHostActivity.onAdRewardGranted(host)
    }

}
