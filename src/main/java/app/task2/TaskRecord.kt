/*
 * Event payload that holds the ad position and the reward credited for one started task; converted
 * defaults to false.
 */
package app.task2

data class TaskRecord(@JvmField val position: String, @JvmField val reward: Int, @JvmField val converted: Boolean = false) {
    fun getTaskPosition(): String = position
    fun getRewardAmount(): Int = reward
}
