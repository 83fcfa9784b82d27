/*
 * Room DAO over novice_award_day_task that exposes one day mode's tasks and received-reward total
 * as Flows, plus suspend writes for progress.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface BriveLinTaskDao {
    @Query("SELECT * FROM novice_award_day_task WHERE day_mode=:dayMode")
    fun queryTasksByDayMode(dayMode: Int): Flow<List<BriveLinTask>>

    /**
     * SUM over no matching rows gives NULL, so this emits null until a task is received;
     * task_receive=1 matches true because Room stores Boolean as 1.
     */
    @Query("SELECT SUM(task_reward) AS completedTaskReward FROM novice_award_day_task WHERE day_mode=:dayMode AND task_receive=1")
    fun sumCompletedTaskReward(dayMode: Int): Flow<Int?>

    // Sets the progress of all type-1 tasks up to the given day to 1
    @Query("UPDATE novice_award_day_task SET task_progress_current=1 WHERE day_mode=:dayMode AND day<=:day AND task_type=1")
    suspend fun markTasksCompleted(dayMode: Int, day: Int)

    /**
     * Finds the row by its id primary key and overwrites all columns.
     */
    @Update
    suspend fun updateTask(task: BriveLinTask)
}
