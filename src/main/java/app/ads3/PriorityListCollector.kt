/*
 * Shows each emitted withdraw list in the fragment's adapter, sorted by ascending weight, and then
 * selects the first item. An empty list selects nothing.
 */
package app.ads3

import kotlinx.coroutines.flow.FlowCollector

class PriorityListCollector(private val fragment: RewardDialogFragment2) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        val sorted = value.sortedBy { it.weight }
        RewardDialogFragment2.fetchAdapter(fragment).setItems(sorted, true)
        if (sorted.isNotEmpty()) {
            fragment.onWithdrawItem(sorted.first())
        }
    }
}
