/*
 * Immutable data record holding a code, a task position and an integer reward, none of them
 * nullable.
 */
package ads.event

data class TaskReward(
    val code: Int,
    val taskPosition: String,
    val taskReward: Int
)
