package app.animation2

import app.task.CompositeTaskManager

/** What coins are worth: the task manager's reward rate is coins per yuan. */
object GroupAdapter {
    fun rewardFor(taskManager: CompositeTaskManager, coins: Float): Float = coins / taskManager.localTaskManager.progress
}
