/*
 * Pairs view and login-day counts with their required counts and a withdrawal-allowed flag.
 */
package app.ads3

data class WithdrawCondition(
    val flag: String?,
    val viewCount: Int,
    val needViewCount: Int,
    val loginDay: Int,
    val needLoginDays: Int,
    val canWithDraw: Boolean
)
