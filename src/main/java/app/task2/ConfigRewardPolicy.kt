/*
 * Computes reward amounts from the app's limits config. Each limit that reads zero falls back to
 * its own fixed default. Per-task rewards are fractions of the span between the cap and the
 * double-reward value, and the fractions shrink as the task count grows.
 */
package app.task2

import app.base.AppConfigManager
import app.task.CompositeTaskManager

// A config value of zero means "not set" and falls back to the built-in default.
object ConfigRewardPolicy : RewardPolicy {

    override fun getRewardByTaskCount(count: Int): Int {
        val cap = getRewardCap()
        val bonus = AppConfigManager.getLimits().noviceDoubleRewardGet.takeIf { it != 0 } ?: 1332
        // With the defaults the span is 5000 - 1332 = 3668, so count 0 yields 3668*133/1000 = 487,
        // count 5 yields 267 and count 21 yields 3.
        val range = cap - bonus

        // The bounds are checked in order, so each count takes the first one it falls below; from
        // 22 on the reward is a flat 1.
        return when {
            count < 3  -> (range * 133 / 1000.0f).toInt()
            count < 6  -> (range * 73  / 1000.0f).toInt()
            count < 10 -> (range * 28  / 1000.0f).toInt()
            count < 14 -> (range * 13  / 1000.0f).toInt()
            count < 18 -> (range * 5   / 1000.0f).toInt()
            count < 22 -> (range * 1   / 1000.0f).toInt()
            else       -> 1
        }
    }

    override fun getCompletedReward(hasWeapon: Boolean): Int {
        val limits = AppConfigManager.getLimits()
        return if (hasWeapon) {
            // With the default limits this gives 1332 once the composite task is finished, 1332 -
            // 666 = 666 before that, and 666 when hasWeapon is false.
            if (CompositeTaskManager.isFinished())
                limits.noviceDoubleRewardGet.takeIf { it != 0 } ?: 1332
            else
                (limits.noviceDoubleRewardGet.takeIf { it != 0 } ?: 1332) - (limits.noviceRewardGet.takeIf { it != 0 } ?: 666)
        } else {
            limits.noviceRewardGet.takeIf { it != 0 } ?: 666
        }
    }

    override fun getRewardCap(): Int =
        AppConfigManager.getLimits().rewardCeilingValue.takeIf { it != 0 } ?: 5000

    override fun getRewardRate(): Float =
        AppConfigManager.getLimits().tokenRate.toFloat()
            .let { if (it == 0.0f) 100.0f else it }

    override fun getRandomBonus(): Int = (1..10).random()
}
