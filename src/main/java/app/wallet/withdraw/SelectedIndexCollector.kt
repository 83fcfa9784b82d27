/*
 * Passes each index the flow emits to the dialog adapter's setSelectedIndex.
 */
package app.wallet.withdraw

import kotlinx.coroutines.flow.FlowCollector

class SelectedIndexCollector(private val dialog: NoviceWalletDialog) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        collectSelectedIndex(value)
    }

    private suspend fun collectSelectedIndex(index: Int) {
        dialog.adapter.setSelectedIndex(index)
    }
}
