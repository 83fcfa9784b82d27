/*
 * Replaces the dialog adapter's items with each emitted list of CashSettings, passing true to
 * setItems.
 */
package app.wallet.withdraw

import kotlinx.coroutines.flow.FlowCollector

class WalletListCollector(private val dialog: NoviceWalletDialog) :
    FlowCollector<List<CashSettings>> {
    override suspend fun emit(value: List<CashSettings>) {
        collectWallets(value)
    }

    private suspend fun collectWallets(wallets: List<CashSettings>) {
        dialog.adapter.setItems(wallets, true)
    }
}
