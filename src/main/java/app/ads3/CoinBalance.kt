/*
 * Holds a coin total, a mutable remaining count and an optional withdraw condition.
 */
package app.ads3

data class CoinBalance(
    val coin: Int,
    var remain: Int,
    val additional: WithdrawCondition?,
)
