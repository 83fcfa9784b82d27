/*
 * Passes each task lifecycle call on to two lazily built services: a TaskRewardService for the
 * local side and an EventLogger for the server side. startTask and finishTask call the local
 * service first and then the server service, with the same arguments. Whether the task is finished
 * is decided by the local service alone, and the composite's own progress is fixed at 1. The
 * object also converts coin amounts using the two services' rates. It keeps three counters, a
 * recorded week and a zero time in AppPreferences, and each of these reads as 0 when nothing is
 * stored.
 */
package app.task

import ads.event.AdEvent
import ads.event.EventLogger
import app.prefs.AppPreferences
import app.task2.TaskRewardService
import app.util2.StringDecoder
import kotlin.jvm.JvmName

object CompositeTaskManager : TaskManager {

    private val ZERO_TIME_KEY = StringDecoder.getEncStringValue("", "")

    /**
     * Each service is built once, on first access; SYNCHRONIZED means callers racing on that first
     * access get the same instance.
     */
    private val taskManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TaskRewardService() }
    private val serverTaskManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EventLogger() }


    /**
     * This value never changes with either service's state; toAnimValue divides by the local
     * service's progress instead.
     */
    override val progress: Float get() = 1F

    override fun startTask(taskPosition: String, serverTaskParams: AdEvent?) {
        localTaskManager.startTask(taskPosition, serverTaskParams)
        serverTaskManager.startTask(taskPosition, serverTaskParams)
    }

    override fun isFinished(): Boolean {
        return localTaskManager.isFinished()
    }

    override fun finishTask(success: Boolean, isCompeted: Boolean, serverTaskParams: AdEvent?) {
        localTaskManager.finishTask(success, isCompeted, serverTaskParams)
        serverTaskManager.finishTask(success, isCompeted, serverTaskParams)
    }

    fun incrementCounter1(){
        // Reads the stored value and then writes it back plus one; an absent key counts from 0, so
        // the first call stores 1.
        AppPreferences.get().putInt(COUNTER_KEY_1, (AppPreferences.get().getInt(COUNTER_KEY_1, 0) + 1))
    }

    fun incrementCounter2(){
        AppPreferences.get().putInt(COUNTER_KEY_2, (AppPreferences.get().getInt(COUNTER_KEY_2, 0) + 1))
    }

    fun incrementCounter3(){
        AppPreferences.get().putInt(COUNTER_KEY_3, (AppPreferences.get().getInt(COUNTER_KEY_3, 0) + 1))
    }

    val localTaskManager: TaskRewardService get() = taskManagerLazy.value

    val serverTaskManager: EventLogger get() = serverTaskManagerLazy.value

    /** Coins as the yuan they are worth (the local reward rate is coins per yuan), the figure the coin pop-ups count up to. */
    fun toAnimValue(coins: Float): Float = coins / localTaskManager.progress

    /** Coins as the money (fen) they are worth on the server's side. */
    fun scale(coins: Float): Float = coins * localTaskManager.cashRate / serverTaskManager.exchangeRate

    val taskManager: TaskManager
        /**
         * Java callers see this getter as getLocalTaskManager1 instead of getTaskManager.
         */
        @JvmName("getLocalTaskManager1")
        get() = localTaskManager

    val remoteTaskManager: TaskManager get() = serverTaskManager

    private val COUNTER_KEY_1 = StringDecoder.getEncStringValue("", "")

    val counter1 get() =  AppPreferences.get().getInt(COUNTER_KEY_1, 0)

    private val COUNTER_KEY_2 = StringDecoder.getEncStringValue("", "")

    val counter2 get() =  AppPreferences.get().getInt(COUNTER_KEY_2, 0)


    private val COUNTER_KEY_3 = StringDecoder.getEncStringValue("", "")

    val counter3 get() =  AppPreferences.get().getInt(COUNTER_KEY_3, 0)

    private val RECORDED_WEEK_KEY = StringDecoder.getEncStringValue("", "")

    /** The week of the year (TimeUtils.weekOfYear) kept in the store; the home tab shows its reward ad dialog in it. */
    fun getRecordedWeek(): Int = AppPreferences.get().getInt(RECORDED_WEEK_KEY, 0)

    /**
     * Reads return 0 until a value has first been stored.
     */
    var zeroTime
        get() = AppPreferences.get().getLong(ZERO_TIME_KEY, 0)
        set(value) {
            AppPreferences.get().putLong(ZERO_TIME_KEY, value)
        }
}
