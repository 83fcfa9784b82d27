/*
 * Handles the coin widget dialog's withdraw ad. A failure cancels the dialog and shows a toast. A
 * reward checks its arguments, logs an event, and withdraws the selected coin item through
 * WalletManager, with WidgetWithdrawResultListener told the result.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.listener.AdAnalytics
import app.device.ToastUtils
import app.error.codes.BaseError
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import app.ads3.WalletManager

class WidgetWithdrawAdListener(val dialog: CoinWidgetDialog) : AdEventListener {

    override fun onAdFailed(adError: BaseError) {
        dialog.notifyDialogCancel()
        ToastHelper.show("", "", ToastUtils)
    }

    override fun onAdLoaded() {
        /* no-op */
    }

    override fun onAdRewarded(
        uuid: String, slotId: Int, platformId: Int, adId: String, price: Long,
        adActivityTime: Long, requestId: String,
    ) {
        AdArgChecker.checkArgs(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId,
        )

        // The same AdAnalytics instance serves both the event log and the error report below.
        val analytics = AdAnalytics.instance

        analytics.logEvent(StringDecoder.decode("", ""))

        // A selectedPosition of -1 passes this bound check and is mapped to item 0 below. With 3
        // items, position 2 withdraws items[2]. Position 3 reports an error, cancels the dialog
        // and shows a toast.
        if (CoinWidgetDialog.adapterOf(dialog).selectedPosition < dialog.coinAdapter.items.size) {
            WalletManager.requestWithdraw(
                dialog.coinAdapter.items[if (dialog.coinAdapter.selectedPosition == -1) {
                    0
                } else {
                    dialog.coinAdapter.selectedPosition
                }],
                WidgetWithdrawResultListener(dialog),
            )
        } else {
            analytics.reportError(StringDecoder.decode("", ""))
            dialog.notifyDialogCancel()
            ToastHelper.show("", "", ToastUtils)
        }
    }

    override fun onAdClosed() {
        // ignored
    }
}
