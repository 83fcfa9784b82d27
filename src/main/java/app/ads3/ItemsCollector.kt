/*
 * Sorts each emitted list of withdraw items by weight and gives it to the host adapter; while
 * WalletManager's notification flag is set, it opens the first item once and clears the flag.
 */
package app.ads3

import kotlinx.coroutines.flow.FlowCollector

class ItemsCollector(private val host: AdHostActivity) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        val list = value.sortedWith(PriorityComparator())
        host.adapter.setItems(list, true)
        val config = WalletManager.instance
        if (config.isNotificationEnabled()) {
            if (list.isNotEmpty()) {
                host.onWithdrawItem(list.first())
            }
            // The flag is cleared even for an empty list, so an empty emission still uses up the
            // one-time action.
            config.disableNotification()
        }
    }
}
