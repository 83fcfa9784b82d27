/*
 * Mutable reward pair, with count defaulting to 8 and money to 128.
 */
package app.progress

data class Reward(
    var count: Int = 8,
    var money: Int = 128,
)
