/*
 * Contract for a task's reward amount, completion reward, cap, rate and bonus, filled by a
 * config-driven policy and a fixed policy.
 */
package app.task2

interface RewardPolicy {
    fun getRewardByTaskCount(count: Int): Int
    fun getCompletedReward(hasWeapon: Boolean): Int
    fun getRewardCap(): Int
    fun getRewardRate(): Float
    fun getRandomBonus(): Int
}
