/*
 * Logs the dialog's session flag twice, then asks WalletManager to fetch the wallet config. The
 * NoviceDialogCallback then either opens the dialog or shows a toast, depending on the result.
 */
package app.wallet.withdraw

import androidx.fragment.app.FragmentManager
import app.ads3.WalletManager
import app.ads3.WithdrawItem
import app.util2.StringDecoder
import app.log.Logger

suspend fun showDialogSuspend(
    fragmentManager: FragmentManager,
    fakeNoviceWalletItemData: WithdrawItem?,
) {
    Logger.AppLogger.log(StringDecoder.decode("", "") + NoviceWalletDialog.shownThisSession)
    Logger.AppLogger.log(StringDecoder.decode("", "") + NoviceWalletDialog.shownThisSession)
    val items = WalletManager
    items.fetchWalletConfig(
        NoviceDialogCallback(fragmentManager, fakeNoviceWalletItemData)
    )
}
