/*
 * Holds a single string flag as an immutable value with data-class equality.
 */
package app.ads3

data class WithdrawFlag(
    val flag: String,
)
