package app.ads3

import kotlinx.coroutines.flow.StateFlow

/** The coin balance as a flow: the wallet's amount, as the task engine adds to it. */
object CoinFlowSource {
    fun source() = this

    fun coinFlow(): StateFlow<Int> = WalletManager.amountState
}
