/*
 * Sorts each emitted withdraw list by weight, hands it to the activity's adapter, and selects the
 * first item.
 */
package app.ads3

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集列表，排序后更新适配器
 */
class SortedListCollector(
    private val activity: CoinWidgetActivity
) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(unsorted: List<WithdrawItem>) {
        val sorted = unsorted.sortedWith(SortableItemComparator())
        CoinWidgetActivity.getAdapterFor(activity).setItems(
            sorted, true
        )
        // The guard skips selection for an empty list, where first() would throw.
        if (sorted.isNotEmpty()) activity.onWithdrawItem(sorted.first())
    }
}
