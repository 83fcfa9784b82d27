/*
 * Lifecycle contract for a task: start it at a position, report progress and completion, then
 * finish it.
 */
package app.task

import ads.event.AdEvent

interface TaskManager {

    fun startTask(taskPosition: String, serverTaskParams: AdEvent? = null)

    val progress: Float

    fun isFinished(): Boolean

    fun finishTask(success: Boolean, isCompeted: Boolean = true, serverTaskParams: AdEvent? = null)

}
