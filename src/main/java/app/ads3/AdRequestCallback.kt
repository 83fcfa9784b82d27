/*
 * Handles rewarded-ad events for a CoinActivity. On reward it checks the callback arguments,
 * reports the reward and asks WalletManager to withdraw the adapter's selected item, with results
 * going to CoinActivity.WithdrawResultListener. On failure, or with no valid selection, it
 * dismisses the progress dialog and shows a toast.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.listener.EventTracker
import app.device.ToastUtils
import app.error.codes.BaseError
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import app.ads3.WalletManager

class AdRequestCallback(val activity: CoinActivity) : AdEventListener {
    override fun onAdLoaded() {
    }

    override fun onAdClosed() {
    }

    override fun onAdFailed(adError: BaseError) {
        // Failure ends the flow here, so the progress dialog is closed before the toast.
        activity.dismissProgressDialog()
        ToastHelper.show("", "", ToastUtils)
    }

    override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        EventTracker.reportReward(StringDecoder.decode("", ""))
        // Withdraw the selected item while the index is in range, otherwise give up
        if (CoinActivity.adapterOf(activity).selectedIndex < activity.adapter.items.size) {
            WalletManager.requestWithdraw(activity.adapter.items[activity.adapter.selectedIndex], CoinActivity.WithdrawResultListener(activity))
        } else {
            // Reached when the selected index is at or past the item count, for example index 3
            // with 3 items; the flow then ends as in onAdFailed.
            EventTracker.reportRewardMissing(StringDecoder.decode("", ""))
            activity.dismissProgressDialog()
            ToastHelper.show("", "", ToastUtils)
        }
    }
}
