/*
 * Listens to the withdraw ad that WithdrawAdLoadCallback shows. A reward checks its arguments,
 * then asks WalletManager to withdraw the adapter's selected item, and WithdrawResultListener
 * receives the result. An ad failure closes the progress dialog and shows a toast. Load and close
 * events do nothing.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import app.device.ToastUtils
import app.error.codes.BaseError
import app.brivelin.ToastHelper

class WithdrawAdListener(private val activity: SignInActivity) : AdEventListener {

    override fun onAdLoaded() {}

    override fun onAdClosed() {
    }

    override fun onAdFailed(adError: BaseError) {
        activity.dismissProgressDialog()
        ToastHelper.show(
            "",
            "",
            ToastUtils,
        )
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

        // position 可能已越界
        if (activity.rewardAdapter.position < activity.rewardAdapter.items.size) {
            // Withdraws the item at the adapter's selected position. For example, with 3 items,
            // position 2 passes the check above and position 3 does not.
            WalletManager.requestWithdraw(
                activity.rewardAdapter.items[activity.rewardAdapter.position],
                WithdrawResultListener(activity),
            )
        } else {
            // For an out-of-range position no request is made, so the progress dialog must be
            // closed here because WithdrawResultListener will never run.
            activity.dismissProgressDialog()
            ToastHelper.show(
                "",
                "",
                ToastUtils,
            )
        }
    }
}
