package app.ads3

import app.animation2.CurrencyState
import app.animation2.CurrencyStateManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** The coin balance as a flow: the wallet's amount, as the task engine adds to it. */
object CoinFlowSource {
    val instance get() = this

    fun source() = this

    fun coinFlow(): StateFlow<Int> = WalletManager.amountState

    /** The same amount as currency events: each amount the wallet holds, the current one first, is a credit of coins. */
    val flow: Flow<CurrencyState> get() = WalletManager.amountState.map { CurrencyState.UserCredit(CurrencyStateManager.State.COIN) }
}
