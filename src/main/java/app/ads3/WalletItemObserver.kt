/*
 * Handles a wallet item callback by either withdrawing straight from the reward dialog or opening
 * the novice wallet dialog.
 */
package app.ads3

import app.wallet.withdraw.NoviceWalletDialog

class WalletItemObserver(private val dialog: RewardDialogFragment2) : WalletItemCallback {
    override fun onWalletItem(walletItemData: CoinBalance?) {
        val first = WalletManager.instance.firstWalletItem
        // Withdrawal needs a first item whose coin is at most the task count (e.g. 100 ≤ 120), a
        // positive remain and canWithDraw true. A null item falls through.
        if (first?.let { it.coin <= (WalletManager.taskCountState.value as Int) } == true) {
            if ((WalletManager.instance.firstWalletItem?.remain ?: 0) > 0 &&
                WalletManager.instance.firstWalletItem?.additional?.canWithDraw == true
            ) {
                RewardDialogFragment2.withdrawFrom(dialog)
                return
            }
        }
        // Shows the adapter item at the dialog's selectedPosition.
        NoviceWalletDialog.show(
            dialog.childFragmentManager,
            RewardDialogFragment2.fetchAdapter(
                dialog
            ).items[dialog.adapter.selectedPosition]
        )
    }
}
