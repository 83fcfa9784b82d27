package app.ads3

import android.app.Application
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The withdraw screens' state (WithdrawActivity, WithdrawDialogFragment2): the wallet items of the coin summary they
 * are opened with (else the server's payment policy), the checks of a chosen item and its withdrawal after the ad.
 */
class WithdrawViewModel(application: Application) : BaseViewModel(application) {
    val walletItems = MutableStateFlow<List<CoinBalance?>?>(WalletManager.walletItems)
    val rewardListFlow get() = walletItems
    val loginDays = MutableStateFlow(0)

    fun setCoinSummary(summary: CoinSummary) {
        walletItems.value = summary.items
    }

    fun updateSummary(summary: CoinSummary) = setCoinSummary(summary)

    /** The item's conditions in the order the screens tell them: login days, ads watched this hour, coins. */
    fun handleWalletItem(item: CoinBalance, contract: WithdrawContract) {
        val condition = item.additional
        loginDays.value = condition?.loginDay ?: 0
        val code = when {
            loginDays.value < (condition?.needLoginDays ?: 0) -> WithdrawErrorCode.LOGIN_DAY_DISCONTENT
            AdViewCountStore.getAdViewCount() < (condition?.needViewCount ?: WalletManager.maxAdCount) ->
                WithdrawErrorCode.VIEW_COUNT_DISCONTENT
            WalletManager.amountState.value < item.coin -> WithdrawErrorCode.COIN_DISCONTENT
            else -> WithdrawErrorCode.START_WITHDRAW
        }
        contract.onWithdrawResult(code, item)
    }

    /** After the withdrawal's ad: the item's pre-pay through the wallet, its answer handed to the screen. */
    fun applyReward(item: CoinBalance, contract: WithdrawContract) {
        WalletManager.requestWithdraw(fromWalletItemData(item), object : WithdrawCallback {
            override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) =
                contract.onWithdrawResult(withdrawErrorCode, item)
        })
    }
}
