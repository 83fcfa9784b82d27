/*
 * Integer codes 0, 1 and 2 for locked, unclaimed and claimed, the range getTaskProgress returns.
 */
package app.reward

object Status {
    const val STATE_LOCKED = 0
    const val STATE_UNCLAIMED = 1
    const val STATE_CLAIMED = 2
}
