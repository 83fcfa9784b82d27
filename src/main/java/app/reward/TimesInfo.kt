/*
 * Immutable value with three integer counts, compared by value.
 */
package app.reward

data class TimesInfo(
    val freeTimes: Int,
    val increaseTimes: Int,
    val awardedTimes: Int
)
