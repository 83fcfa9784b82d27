package app.ads3

/** How a withdrawal ended, or which of its conditions it failed. */
enum class WithdrawErrorCode {
    SUCCESS, FAILED, COIN_DISCONTENT, START_WITHDRAW, VIEW_COUNT_DISCONTENT, LOGIN_DAY_DISCONTENT
}
