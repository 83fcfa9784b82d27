/*
 * Sorts each emitted withdraw list by ascending weight and passes it to the dialog's adapter.
 */
package app.ads3

import app.util2.StringDecoder
import com.app.mobile.ui.core.getAppChannel
import kotlinx.coroutines.flow.FlowCollector

class SortedItemsCollector(
    private val dialog: CoinWidgetDialog
) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        val sorted = value.sortedWith(ItemValueComparator())
        CoinWidgetDialog.adapterOf(dialog).setItems(sorted, true)
        // While this flag is set, the lowest-weight item goes to the dialog. The flag is cleared
        // unless the app channel matches a decoded value.
        if (WalletManager.isNotificationEnabled()) {
            if (sorted.isNotEmpty()) {
                dialog.onWithdrawItem(sorted.first())
            }
            if (getAppChannel() != StringDecoder.decode("", "")) {
                WalletManager.disableNotification()
            }
        }
    }
}
