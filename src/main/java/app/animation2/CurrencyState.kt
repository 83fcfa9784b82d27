package app.animation2

/**
 * An event of the coin flow (`CoinFlowSource.flow`). The wallet's amount arrives as [UserCredit]; nothing in the app
 * sends [AdAvailability] or [Transaction].
 */
sealed class CurrencyState {
    class AdAvailability(val currency: CurrencyStateManager.State, val total: Int) : CurrencyState()
    class UserCredit(val currency: CurrencyStateManager.State) : CurrencyState()
    class Transaction : CurrencyState()
}
