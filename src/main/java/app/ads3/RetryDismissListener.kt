/*
 * Handles both buttons of an AdPopupFragment for a CoinWidgetDialog. Either choice dismisses the
 * popup with state loss allowed.
 */
package app.ads3

class RetryDismissListener(private val coinWidget: CoinWidgetDialog, private val popup: AdPopupFragment) :
    AdPopupFragment.AdActionListener {
    override fun onConfirm() {
        coinWidget.showAdThenRefresh()
        popup.dismissAllowingStateLoss()
    }

    override fun cancel() {
        // Cancelling enables wallet debug mode before refreshing the widget's progress.
        WalletManager.instance.enableDebugMode()
        CoinWidgetDialog.updateProgressOf(coinWidget)
        popup.dismissAllowingStateLoss()
    }
}
