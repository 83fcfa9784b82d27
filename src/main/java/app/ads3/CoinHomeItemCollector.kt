/*
 * Takes each emitted list of withdraw items, sorts it by ascending weight and gives it to the
 * fragment's adapter, then reports the first item to the fragment.
 */
package app.ads3

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集列表，按权重排序后更新到适配器，并通知首项取现。
 */
class CoinHomeItemCollector(private val fragment: CoinHomeFragment) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        collectItems(value)
    }

    private suspend fun collectItems(items: List<WithdrawItem>) {
        val sorted = items.sortedBy { it.weight }
        fragment.adapter.setItems(sorted, true)
        if (sorted.isNotEmpty()) {
            fragment.onWithdrawItem(sorted.first())
        }
        // The guide shows only for exactly six items with sound enabled, after a 200 ms pause that
        // suspends this collector.
        if (sorted.size == 6 && WalletManager.isSoundEnabled()) {
            kotlinx.coroutines.delay(200)
            fragment.showGuide()
        }
    }
}
