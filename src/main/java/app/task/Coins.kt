/*
 * Immutable value that holds a whole number of coins as an Int.
 */
package app.task

data class Coins(
    val coinNum: Int
)
