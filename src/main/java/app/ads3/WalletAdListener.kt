/*
 * Handles the withdraw ad shown in RewardDialogFragment2. A failure cancels the dialog and shows a
 * toast. A reward reports a finish and asks WalletManager to withdraw the item at the adapter's
 * position, with the result going to WithdrawResultCallback.
 */
package app.ads3

import ad.core.AdEventListener
import ad.listener.AdAnalytics
import app.device.ToastUtils
import app.error.codes.BaseError
import app.brivelin.ToastHelper
import app.util2.StringDecoder

internal class WalletAdListener(
    private val fragment: RewardDialogFragment2,
) : AdEventListener {

    override fun onAdFailed(adError: BaseError) {
        fragment.notifyDialogCancel()
        ToastHelper.showToast("", "", ToastUtils)
    }

    override fun onAdClosed() {}

    override fun onAdLoaded() {}

    override fun onAdRewarded(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        AdAnalytics.EventTracker.reportFinish(StringDecoder.decode("", ""))

        // With 3 items, positions 0 to 2 withdraw that item. Position 3 or more reports a stop,
        // cancels the dialog and shows a toast.
        if (fragment.adapter.position < fragment.adapter.items.size) {
            WalletManager.instance.requestWithdraw(fragment.adapter.items[fragment.adapter.position], WithdrawResultCallback(fragment))
        } else {
            AdAnalytics.EventTracker.reportStop(StringDecoder.decode("", ""))
            fragment.notifyDialogCancel()
            ToastHelper.showToast("", "", ToastUtils)
        }
    }
}
