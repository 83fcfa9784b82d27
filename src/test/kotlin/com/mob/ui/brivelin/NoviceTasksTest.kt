/*
 * Tests the day tasks of a seeded Room database through BriveLinTaskDao and BriveLinTaskAdapter.
 * setUp builds BriveLinDayTaskDatabase from the novice_tasks.db asset under a test name and
 * installs DeclaredSqlDao as DatabaseSeeder.database. DeclaredSqlDao runs the DAO's SQL directly
 * on the writable database, and the days and claimed helpers read through
 * DatabaseSeeder.taskDao(). The first test checks the seeded layout and that markTasksCompleted
 * touches only log-in tasks up to a given day within one day mode. The second binds single tasks
 * into the adapter, clicks the action button and checks that a claim is stored once and summed.
 */
package com.mob.ui.brivelin

import android.view.View
import android.widget.FrameLayout
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import app.brivelin.BriveLinBindings.AdPolicy
import app.brivelin.TaskListener
import app.data.dao.BriveLinTask
import app.data.dao.BriveLinTaskDao
import app.data.dao.DatabaseSeeder
import com.b.w.mob.ui.brivelin.db.BriveLinDayTaskDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NoviceTasksTest {
    private val app = RuntimeEnvironment.getApplication()

    /** BriveLinTaskDao's declared SQL: the app's ScheduleDaoImpl runs hidden (empty) SQL and table names. */
    private class DeclaredSqlDao(private val db: SupportSQLiteDatabase) : BriveLinTaskDao {
        // Each call runs the query once and wraps the list in flowOf, so the Flow never sees later
        // writes; callers re-query to see updates. Columns are read by position in BriveLinTask's
        // constructor order, with columns 3 and 8 turned into booleans from 0/1.
        override fun queryTasksByDayMode(dayMode: Int): Flow<List<BriveLinTask>> =
            flowOf(db.query("SELECT * FROM novice_award_day_task WHERE day_mode=?", arrayOf(dayMode)).use { c ->
                generateSequence { if (c.moveToNext()) c else null }.map {
                    BriveLinTask(it.getInt(0), it.getInt(1), it.getInt(2), it.getInt(3) != 0, it.getInt(4), it.getString(5),
                        it.getInt(6), it.getInt(7), it.getInt(8) != 0, it.getInt(9))
                }.toList()
            })

        // SUM over no matching rows gives SQL NULL, read here as null. The cast lets a Flow<Int?>
        // pass as Flow<Int>, so collectors can receive null, which claimed() returns and the tests
        // check with assertNull.
        @Suppress("UNCHECKED_CAST")
        override fun sumCompletedTaskReward(dayMode: Int): Flow<Int> = flowOf(db.query(
            "SELECT SUM(task_reward) AS completedTaskReward FROM novice_award_day_task WHERE day_mode=? AND task_receive=1",
            arrayOf(dayMode)
        ).use { if (it.moveToFirst() && !it.isNull(0)) it.getInt(0) else null }) as Flow<Int>

        // Marks every log-in task (task_type 1) whose day is at most the given day. For example,
        // day 3 sets task_progress_current to 1 on days 1, 2 and 3 of that day mode only.
        override suspend fun markTasksCompleted(dayMode: Int, day: Int) = db.execSQL(
            "UPDATE novice_award_day_task SET task_progress_current=1 WHERE day_mode=? AND day<=? AND task_type=1", arrayOf(dayMode, day))

        override suspend fun updateTask(task: BriveLinTask) = with(task) {
            // Rewrites every column of the row matched by id, also setting id to itself; UPDATE OR
            // ABORT fails the statement on a constraint conflict.
            db.execSQL("UPDATE OR ABORT `novice_award_day_task` SET `id` = ?,`day` = ?,`day_mode` = ?,`lock_status` = ?," +
                "`task_type` = ?,`task_name` = ?,`task_progress_total` = ?,`task_progress_current` = ?,`task_receive` = ?," +
                "`task_reward` = ? WHERE `id` = ?", arrayOf(id, day, dayMode, lockStatus, taskType, taskName,
                taskProgressTotal, taskProgressCurrent, taskReceive, taskReward, id))
        }
    }

    @Before
    fun setUp() {
        // Built as DatabaseSeeder.initialize builds it, from the shipped asset (its database and asset names are hidden,
        // so Room refuses the empty name): BriveLinDayTaskDatabase_Impl validates the copied asset's table
        val db = Room.databaseBuilder(app, BriveLinDayTaskDatabase::class.java, "novice_test")
            .createFromInputStream { app.assets.open("novice_tasks.db") }.build()
        // Asking for writableDatabase makes Room copy and validate the asset now, so a mismatch
        // fails setUp rather than a later test.
        DatabaseSeeder.database = DeclaredSqlDao(db.openHelper.writableDatabase)
    }

    /**
     * groupBy keeps keys in the order days first appear in the rows, which the first test expects
     * to be 1..7.
     */
    private fun days(dayMode: Int) = runBlocking { DatabaseSeeder.taskDao().queryTasksByDayMode(dayMode).first() }
        .groupBy { it.day }                                       // as BriveLinActivity lists them

    /**
     * Null when no task of that day mode has been claimed, since SUM then yields NULL.
     */
    private fun claimed(dayMode: Int): Int? = runBlocking { DatabaseSeeder.taskDao().sumCompletedTaskReward(dayMode).first() }

    @Test
    fun eachDayHasItsTasksAndLoggingInCompletesTheLogInTasksUpToToday() {
        val week = days(7)
        // Day mode 7 has days 1 to 7. Each day lists a log-in task (type 1, total 1) first and a
        // type-2 task with total 5 second, and all their rewards add to 1000.
        assertEquals((1..7).toList(), week.keys.toList())
        assertTrue(week.values.all { tasks -> tasks.map { it.taskType to it.taskProgressTotal } == listOf(1 to 1, 2 to 5) })
        assertEquals(1000, week.values.flatten().sumOf { it.taskReward })
        assertEquals(listOf(3, 14), listOf(days(3).size, days(14).size))
        assertNull(claimed(7))

        runBlocking { DatabaseSeeder.taskDao().markTasksCompleted(7, 3) }   // logged in on the third day

        // After marking up to day 3, only index 0 (the log-in task) of days 1 to 3 is at 1, and
        // the type-2 tasks stay at 0.
        assertEquals(listOf(1, 1, 1, 0, 0, 0, 0), days(7).values.map { it[0].taskProgressCurrent })
        assertTrue(days(7).values.all { it[1].taskProgressCurrent == 0 })
        assertTrue(days(3).values.all { it[0].taskProgressCurrent == 0 })   // another day mode's tasks stay
    }

    @Test
    fun aFinishedTaskIsClaimedOnceAndTheClaimedRewardsAddUp() {
        // Days 1 and 2 of mode 7 are marked finished, so both log-in tasks can be claimed below.
        runBlocking { DatabaseSeeder.taskDao().markTasksCompleted(7, 2) }
        val claims = ArrayList<BriveLinTask>()
        val others = ArrayList<BriveLinTask>()
        val adapter = BriveLinTaskAdapter(app, 2, object : TaskListener {
            // the claim as BriveLinActivity.onTaskAdded stores it
            override fun onTaskAdded(task: BriveLinTask) {
                claims += task
                task.taskReceive = true
                runBlocking { DatabaseSeeder.taskDao().updateTask(task) }
            }

            override fun onTaskCompleted(task: BriveLinTask, overdue: Boolean) {
                others += task
            }
        })
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        // Each call rebinds the same single holder with one task and returns its binding for
        // reading the row.
        fun show(task: BriveLinTask): AdPolicy {
            adapter.setItems(listOf(task), true)
            adapter.onBindViewHolder(holder, 0)
            return holder.binding
        }

        val logIn = days(7).getValue(2)[0]
        var row = show(logIn)
        // A finished log-in shows progress "1/1", its reward with a plus sign (a reward of 100
        // reads "+100") and a visible, enabled action button.
        assertEquals("1/1", row.progressText.text.toString())
        assertEquals("+${logIn.taskReward}", row.rewardText.text.toString())
        assertTrue(row.actionButton.isEnabled && row.actionButton.visibility == View.VISIBLE)

        // The click reaches onTaskAdded, which sets taskReceive and updates the row, so claimed(7)
        // now sums just this reward.
        row.actionButton.performClick()
        assertEquals(listOf(logIn), claims)
        assertEquals(logIn.taskReward, claimed(7))

        // The task is read back from the database rather than reusing logIn, so the stored
        // taskReceive drives the row: the button is disabled and gone, and the check icon shows.
        row = show(days(7).getValue(2)[0])                       // the list again, from the database
        assertFalse(row.actionButton.isEnabled)
        assertEquals(View.GONE, row.actionButton.visibility)
        assertEquals(View.VISIBLE, row.checkIcon.visibility)
        // A further click records no second claim and leaves the sum unchanged.
        row.actionButton.performClick()
        assertEquals(1, claims.size)
        assertEquals(logIn.taskReward, claimed(7))

        show(days(7).getValue(1)[0]).actionButton.performClick()  // yesterday's finished log-in is claimed too
        // The sum now covers both claimed log-ins of mode 7, while mode 3 has no claim and stays
        // null.
        assertEquals(days(7).getValue(1)[0].taskReward + logIn.taskReward, claimed(7))
        assertNull(claimed(3))
    }
}
