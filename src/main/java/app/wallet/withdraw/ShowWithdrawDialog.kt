/*
 * Opens a withdraw screen for the first item of a non-empty list on the host activity's fragment
 * manager. It uses WithdrawFragment or WithdrawDialog depending on the app channel, and does
 * nothing for a null or empty list.
 */
package app.wallet.withdraw

import app.ads3.WithdrawItem
import app.util2.StringDecoder
import com.app.mobile.ui.core.getAppChannel

fun showWithdrawDialog(
    withdrawItem: List<WithdrawItem>?,
    dialog: NoviceWalletDialog
) {
    if (!withdrawItem.isNullOrEmpty()) {
        if (getAppChannel() == StringDecoder.decode("", "")) {
            val withdrawDialog = WithdrawFragment.newInstance(withdrawItem[0])
            withdrawDialog.show(dialog.requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        } else {
            val withdrawDialog = WithdrawDialog.newInstance(withdrawItem[0])
            withdrawDialog.show(dialog.requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        }
    }
}
