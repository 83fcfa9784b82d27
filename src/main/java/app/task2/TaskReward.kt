/*
 * Event payload that holds the reward credited when a task is finished.
 */
package app.task2

data class TaskReward(@JvmField val amount: Int) {
    fun getRewardAmount(): Int = amount
}
