/*
 * Keeps the player's progress: money lives in WalletManager's amount state, while the
 * completed-task count and claim flag come from AppPreferences. Level is derived from the task
 * count, and rewards are delegated to DefaultRewardPolicy. Nothing is cached, so each call reads
 * current state.
 */
package app.progress

import app.ads3.WalletManager
import app.prefs.AppPreferences
import app.task2.DefaultRewardPolicy
import app.util2.StringDecoder

object ProgressStore {

    private val moneyKey = StringDecoder.decode("", "")
    private val tutorialKey = StringDecoder.decode("", "")
    private val claimedKey = StringDecoder.decode("", "")


    var sessionToken = StringDecoder.decode("", "")
    var accountName = StringDecoder.decode("", "")

    fun addMoney(addMoney: Long) {

        // The Long is narrowed with toInt before adding, so amounts outside the Int range wrap
        // instead of arriving intact.
        WalletManager.amountState.value += addMoney.toInt()
    }

    fun hasEnoughMoney(): Boolean {
        // Uses the widened balance from getMoney, so a balance of 50000 or more returns true.
        return getMoney() >= 50000
    }

    fun getCompletedTaskCount(): Int {
        // A missing preference counts as 0 completed tasks, which getLevel maps to level 1.
        return AppPreferences.getInstance().getInt(StringDecoder.decode("", ""), 0)
    }

    fun getMoney(): Long {

        // Multiplying by 1L widens the Int state to Long before returning.
        return 1L * WalletManager.amountState.value
    }

    fun isClaimed(): Boolean {
        return AppPreferences.getInstance().getBoolean(claimedKey, true)
    }

    // Maps the number of completed tasks to a level.
    fun getLevel(): Int {
        // Negative counts fall through to else and give level 1; for example, 7 tasks match 6..10
        // and give level 4.
        val count = getCompletedTaskCount()
        return when (count) {
            0 -> 1
            in 1..2 -> 2
            in 3..5 -> 3
            in 6..10 -> 4
            in 11..20 -> 5
            in 21..50 -> 6
            in 51..100 -> 7
            in 101..200 -> 8
            in 201..320 -> 9
            in 321..470 -> 10
            in 471..600 -> 11
            in 601..800 -> 12
            in 801..1200 -> 13
            in 1201..1800 -> 14
            in 1800..3000 -> 15
            in 3001..Int.MAX_VALUE -> 16
            else -> 1
        }
    }

    fun rewardForTasks(completeTaskNum: Int): Int {
        return DefaultRewardPolicy.getRewardByTaskCount(completeTaskNum)
    }

    fun markClaimed() {
        AppPreferences.getInstance().putBoolean(claimedKey, false)
    }
}
