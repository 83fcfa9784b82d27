/*
 * Sorts each list of coin balances a flow emits with NumericSuffixComparator and puts it into the
 * activity's adapter. A null list leaves the adapter as it was.
 */
package app.ads3

import kotlinx.coroutines.flow.FlowCollector

class RewardListSorter<T>(private val activity: WithdrawActivity) : FlowCollector<T> {
    suspend fun updateList(list: List<CoinBalance>?) {
        list?.let {
            activity.adapter.setItems(
                it.sortedWith(NumericSuffixComparator()),
                true,
            )
        }
    }

    override suspend fun emit(value: T) {
        updateList(value as List<CoinBalance>?)
    }
}
