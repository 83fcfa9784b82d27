/*
 * Callbacks for when a task is added and when it is completed, with an overdue flag.
 */
package app.brivelin

import app.data.dao.BriveLinTask

interface TaskListener {
    fun onTaskAdded(task: BriveLinTask)
    fun onTaskCompleted(task: BriveLinTask, overdue: Boolean)
}
