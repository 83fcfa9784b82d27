/*
 * Fixed policy that reads no config. Per-task rewards are a tier base plus a count-based step plus
 * small random jitter, and the completion reward, cap and rate are constants.
 */
package app.task2

object DefaultRewardPolicy : RewardPolicy {
    override fun getRewardByTaskCount(count: Int): Int {
        return when {
            // Count 0 gives 1700 + 80 + 0..10, so 1780 to 1790; count 9 falls to the next tier and
            // gives 1140 to 1150.
            count < 9 -> 1700 + ((8 - count) * 10) + (0..10).random()
            count < 14 -> 1100 + ((13 - count) * 10) + (0..10).random()
            count < 18 -> 600 + ((17 - count) * 5) + (0..10).random()
            count < 25 -> 400 + ((24 - count) * 8) + (0..5).random()
            count < 39 -> 200 + ((38 - count) * 4) + (0..3).random()
            // Here the step is a remainder rather than a product, so count 39 gives 50 + 9 and
            // count 48 gives 50 + 0, each plus 0 or 1.
            count < 89 -> 50 + ((88 - count) % 10) + (0..1).random()
            count < 159 -> 10 + ((158 - count) % 10) + (0..1).random()
            else -> 1
        }
    }
    override fun getCompletedReward(hasWeapon: Boolean): Int = 8888
    override fun getRewardCap(): Int = 50000
    override fun getRewardRate(): Float = 100.0f
    override fun getRandomBonus(): Int = 1
}
