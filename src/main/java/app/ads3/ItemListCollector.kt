/*
 * Sorts the withdraw item list by weight, gives it to the activity's adapter and selects the
 * lightest item. Only when exactly six items arrive and sound is enabled does it wait 200 ms and
 * then show the guide.
 */
package app.ads3

import kotlinx.coroutines.delay

class ItemListCollector(private val activity: CoinActivity) :
    kotlinx.coroutines.flow.FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        val items = value.sortedWith(ByValueComparator())
        CoinActivity.adapterOf(activity).setItems(items, true)
        // The emptiness check keeps first() from throwing NoSuchElementException on an empty list.
        if (items.isNotEmpty()) activity.onWithdrawItem(items.first())
        if (items.size == 6) {
            if (WalletManager.isSoundEnabled()) {
                delay(200L)
                CoinActivity.showGuideOf(activity)
            }
        }
    }
}
