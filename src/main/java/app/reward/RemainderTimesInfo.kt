/*
 * Immutable value holding three integer counts, with value-based equality and copy.
 */
package app.reward

data class RemainderTimesInfo(
    val remainderTimes: Int,
    val increaseTimes: Int,
    val remainderAwardedTimes: Int
)
