package app.task2

data class TaskRecord(@JvmField val position: String, @JvmField val reward: Int) {
    fun getTaskPosition(): String = position
    fun getRewardAmount(): Int = reward
}
