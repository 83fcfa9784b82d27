/*
 * Keeps hourly reward counters in AppPreferences and mirrors them in MutableStateFlows for
 * observers. The counter keys get the server time, passed through truncateToHour, appended, so
 * each period reads and writes its own entries. The claimed flag uses one fixed key instead. Calls
 * to addFreeTimes and unlockTask change stored values and then rebuild the four-entry task list
 * from getTaskProgress, which reads freeTimesFlow and the per-task flags.
 */
package app.reward

import android.app.Application
import app.base.BaseViewModel
import app.device.truncateToHour
import app.prefs.AppPreferences
import app.time.ServerClock
import app.util2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow

class RewardViewModel(application: Application) : BaseViewModel(application) {

    private val maxTimes = 5
    /**
     * Preference key prefixes, decoded once when the view model is built.
     */
    private val freeTimesKey =
        StringDecoder.decode(
            "",
            ""
        )
    private val rewardKey =
        StringDecoder.decode(
            "",
            ""
        )
    private val increaseKey =
        StringDecoder.decode(
            "",
            ""
        )
    private val remainderKey =
        StringDecoder.decode(
            "",
            ""
        )
    private val claimedKey =
        StringDecoder.decode(
            "",
            ""
        )
    /**
     * Each flow is loaded once here, with defaults 0, 30 and 5 when nothing is stored yet; later
     * writes use the key for the hour current at write time.
     */
    val freeTimesFlow = MutableStateFlow(
        AppPreferences.getInstance().getInt(freeTimesKey + ServerClock.serverTimeMillis().truncateToHour(), 0)
    )
    val increaseTimesFlow = MutableStateFlow(
        AppPreferences.getInstance().getInt(increaseKey + ServerClock.serverTimeMillis().truncateToHour(), 30)
    )
    val remainderTimesFlow = MutableStateFlow(
        AppPreferences.getInstance().getInt(remainderKey + ServerClock.serverTimeMillis().truncateToHour(), 5)
    )
    /**
     * With no time suffix, this flag carries over between hours; it starts true when unset.
     */
    val claimedFlow = MutableStateFlow(
        AppPreferences.getInstance().getBoolean(claimedKey, true)
    )
    val taskStatesFlow = MutableStateFlow(listOf(
        TaskState(getTaskProgress(1), 1),
        TaskState(getTaskProgress(2), 2),
        TaskState(getTaskProgress(3), 3),
        TaskState(getTaskProgress(4), 4)
    ))

    // One for reaching the free times of this step, one more once its flag is set.
    fun getTaskProgress(index: Int): Int {
        // Example: with freeTimes 2, task 3 with its flag unset gets 0, task 2 with its flag set
        // gets 2, and a flag alone gives 1.
        return (if (freeTimesFlow.value >= index) 1 else 0) +
                if (AppPreferences.getInstance().getBoolean(
                        rewardKey + ServerClock.serverTimeMillis().truncateToHour() + "_" + index,
                        false
                    )
                ) 1 else 0
    }
    fun setClaimed(isClaimed: Boolean) {
        claimedFlow.value = isClaimed
        AppPreferences.getInstance().putBoolean(claimedKey, isClaimed)
    }
    /**
     * Writes the same key that getTaskProgress reads for this index, so only values 1 to 4 change
     * the list.
     */
    fun unlockTask(needTime: Int) {
        (AppPreferences.getInstance().putBoolean(
            rewardKey + ServerClock.serverTimeMillis().truncateToHour() + "_" + needTime,
            true
        ))
        taskStatesFlow.value = listOf(
            TaskState(getTaskProgress(1), 1),
            TaskState(getTaskProgress(2), 2),
            TaskState(getTaskProgress(3), 3),
            TaskState(getTaskProgress(4), 4)
        )
    }
    fun prepareTasks() {
        listOf(2, 8, 7)
    }
    fun addFreeTimes() {
        freeTimesFlow.value = freeTimesFlow.value + 1
        AppPreferences.getInstance()
            .putInt(freeTimesKey + ServerClock.serverTimeMillis().truncateToHour(), freeTimesFlow.value)
        increaseTimesFlow.value = increaseTimesFlow.value - 1
        AppPreferences.getInstance()
            .putInt(increaseKey + ServerClock.serverTimeMillis().truncateToHour(), increaseTimesFlow.value)
        // Rebuilt after freeTimesFlow changes because getTaskProgress reads its current value.
        taskStatesFlow.value = listOf(
            TaskState(getTaskProgress(1), 1),
            TaskState(getTaskProgress(2), 2),
            TaskState(getTaskProgress(3), 3),
            TaskState(getTaskProgress(4), 4)
        )
    }

    fun resetTimes() {
        // Sets increaseTimes back to 5 and uses up one remainder count.
        increaseTimesFlow.value = maxTimes
        AppPreferences.getInstance().putInt(increaseKey + ServerClock.serverTimeMillis().truncateToHour(), increaseTimesFlow.value)
        remainderTimesFlow.value = remainderTimesFlow.value - 1
        AppPreferences.getInstance().putInt(remainderKey + ServerClock.serverTimeMillis().truncateToHour(), remainderTimesFlow.value)
    }
}
