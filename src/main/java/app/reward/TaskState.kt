/*
 * Pairs a task's status code with the times count it needs.
 */
package app.reward

data class TaskState(
    val status: Int,
    val needTimes: Int
)
