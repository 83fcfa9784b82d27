/*
 * Handles the wallet config fetch. On success it opens a NoviceWalletDialog whose arguments carry,
 * as JSON strings, the first wallet item (only when it qualifies) and the given fake novice item.
 * On failure it shows a toast and logs the session flag. Both paths leave
 * NoviceWalletDialog.shownThisSession false.
 */
package app.wallet.withdraw

import app.ads3.CoinBalance
import app.ads3.WalletCallback
import app.ads3.WalletManager
import app.ads3.WithdrawItem
import app.ads3.cellToJson
import app.ads3.toJson
import app.device.ToastUtils
import app.brivelin.ToastHelper
import androidx.fragment.app.FragmentManager
import android.os.Bundle
import app.log.Logger
import app.util2.StringDecoder

class NoviceDialogCallback (
    private val fragmentManager: FragmentManager,
    private val fakeNoviceWalletItemData: WithdrawItem?
) : WalletCallback {
    override fun onSuccess() {
        val items = WalletManager
        val firtWithdraw = items.firstWalletItem
        // A null first item or null additional counts as not active.
        val isFakeNoviceActive = firtWithdraw?.additional?.canWithDraw ?: false
        var firstWalletItem: CoinBalance? = null
        // The item qualifies only with remain above zero and a task count at or above its coin
        // value; for example, coin 50 passes with a count of 60 but not 40.
        if (isFakeNoviceActive && firtWithdraw != null && firtWithdraw.remain > 0) {
            if (items.taskCountState.value >= firtWithdraw.coin) {
                firstWalletItem = (items.firstWalletItem)
            }
        }
        NoviceWalletDialog().apply {
            arguments = Bundle().apply {
                // When no item qualifies, the safe call yields null and toString turns it into the
                // text "null".
                putString(StringDecoder.decode("", ""), firstWalletItem?.cellToJson().toString())
                putString(StringDecoder.decode("", ""), fakeNoviceWalletItemData?.toJson().toString())
            }
        }.show(fragmentManager, StringDecoder.decode("", ""))
        NoviceWalletDialog.shownThisSession = false
    }

    override fun onFailed() {
        ToastHelper.showToast("", "", ToastUtils)
        NoviceWalletDialog.shownThisSession = false
        Logger.AppLogger.log(StringDecoder.decode("", "") + NoviceWalletDialog.shownThisSession)
    }


}
