/*
 * Raises the dialog's progress for each emitted item that is not fake novice and has cash of
 * exactly 30.
 */
package app.wallet.withdraw

import app.ads3.WithdrawItem
import kotlinx.coroutines.flow.FlowCollector

class WithdrawItemsCollector(private val dialog: NoviceWalletDialog) :
    FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        collectWithdrawItems(value)
    }

    private suspend fun collectWithdrawItems(items: List<WithdrawItem>) {
        items.forEachIndexed { _, withdrawItem ->
            if (!withdrawItem.fakeNovice) {
                if (withdrawItem.cash == 30) {
                    // Each match adds 30 × 100 = 3000, and progress keeps growing across
                    // emissions.
                    dialog.progress += withdrawItem.cash * 100
                }
            }
        }
    }
}
