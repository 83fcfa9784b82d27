/*
 * Holds a coin count, nullable balance entries and an update time string.
 */
package app.ads3

data class CoinSummary(
    val coin: Int?,
    val items: List<CoinBalance?>?,
    val updateTime: String?
)
