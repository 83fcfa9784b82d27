package app.animation2

// Reward Action
interface RewardListener {
    fun onReward()
}
