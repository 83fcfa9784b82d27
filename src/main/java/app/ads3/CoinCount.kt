/*
 * Holds one integer coin count as an immutable data-class value.
 */
package app.ads3

data class CoinCount(
    val coinNum: Int
)
