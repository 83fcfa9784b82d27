package app.animation2

/** Whether the task reward dialog tells the wallet's progress in coins or in money (RMB); coins unless switched. */
object CurrencyStateManager {
    enum class State { COIN, RMB }

    var currentState = State.COIN
}
