/*
 * Credits coins for tasks. startTask bumps a persisted counter and credits a reward tiered by that
 * count. finishTask credits the completion reward and stores false under the enabled key. Both add
 * their reward to the shared wallet amount state, then post the record on the event bus keyed by
 * the record's class name.
 */
package app.task2

import ads.event.AdEvent
import app.ads2.FirstTaskStore
import app.ads3.WalletManager
import app.settings.AppSettings
import app.events.EventBus
import app.events.ServiceLocator
import app.task.TaskManager
import app.util2.StringDecoder

/**
 * Task reward service with configurable reward policy.
 */
class TaskRewardService : TaskManager {

    @JvmField
    val enabledKey = StringDecoder.decode("", "")
    @JvmField
    val countKey = StringDecoder.decode("", "")

    /**
     * Reads true until finishTask first stores false.
     */
    override fun isFinished(): Boolean =
        AppSettings.getInstance().getBoolean(enabledKey, true)

    /**
     * keyParam is passed on as hasWeapon. A failed task credits 0 but still clears the flag and
     * posts the event.
     */
    override fun finishTask(keyParam: Boolean, isSuccess: Boolean, eventParams: AdEvent?) {
        FirstTaskStore.clearStatusFlag()
        val reward = if (isSuccess) {
            ConfigRewardPolicy.getCompletedReward(keyParam)
        } else 0
        val flow = WalletManager.amountState
        flow.value = flow.value + reward

        AppSettings.getInstance().setBoolean(enabledKey, false)

        val eventData = TaskReward(reward)
        ServiceLocator.get(EventBus::class.java).post(TaskReward::class.java.name, eventData, 0L)
    }

    /**
     * This returns the policy's rate, so with the default rate of 100 the cashRate below is 100 /
     * 100 = 1.0.
     */
    override val progress: Float
        get() = getRewardPolicy().getRewardRate()

    /** Money (fen) per coin: the reward rate is coins per yuan. */
    val cashRate: Float get() = 100f / progress

    override fun startTask(position: String, params: AdEvent?) {
        // The count is read before it is incremented, so the first call is priced at count 0, the
        // top tier.
        val taskCount = AppSettings.getInstance().getInt(countKey, 0)
        AppSettings.getInstance().setInt(countKey, taskCount + 1)

        val reward = ConfigRewardPolicy.getRewardByTaskCount(taskCount)
        val flow = WalletManager.amountState
        flow.value = flow.value + reward

        val eventData = TaskRecord(position, reward)
        ServiceLocator.get(EventBus::class.java).post(TaskRecord::class.java.name, eventData, 0L)
    }

    /**
     * In the shown code only progress, and through it cashRate, reads the policy via this method.
     */
    fun getRewardPolicy(): app.task2.RewardPolicy = ConfigRewardPolicy
}
