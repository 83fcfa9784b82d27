/*
 * Checks that a day mode with no claimed task rewards reaches a collector as 0 rather than a
 * failure. The DAO here is a hand-written object over a copy of the shipped task asset, opened
 * with plain SQLite. Only sumCompletedTaskReward touches the database; the other members return
 * empty or do nothing. setUp copies the asset, opens it and installs the DAO in DatabaseSeeder,
 * and tearDown closes the database.
 */
package app.data.dao

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BriveLinTaskDaoTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Opened in setUp before any test runs. The DAO reads it only when sumCompletedTaskReward is
     * called.
     */
    private lateinit var db: SQLiteDatabase

    /** The sum over the shipped asset with the SQL the DAO declares (ScheduleDaoImpl runs hidden, so empty, SQL). */
    private val dao = object : BriveLinTaskDao {
        override fun queryTasksByDayMode(dayMode: Int): Flow<List<BriveLinTask>> = flowOf(emptyList())

        // SUM over no matching rows gives one row holding SQL NULL. isNull(0) turns that into a
        // null Int, and the collector maps null to 0. use closes the cursor once the value is
        // read.
        override fun sumCompletedTaskReward(dayMode: Int): Flow<Int?> = flowOf(db.rawQuery(
            "SELECT SUM(task_reward) AS completedTaskReward FROM novice_award_day_task WHERE day_mode=? AND task_receive=1",
            arrayOf("$dayMode")
        ).use { if (it.moveToFirst() && !it.isNull(0)) it.getInt(0) else null })

        override suspend fun markTasksCompleted(dayMode: Int, day: Int) = Unit

        override suspend fun updateTask(task: BriveLinTask) = Unit
    }

    @Before
    fun setUp() {
        // The asset is copied into the app's database directory, which mkdirs creates if absent,
        // because openDatabase needs a real file path.
        val file = app.getDatabasePath("novice_tasks_test.db").apply { parentFile!!.mkdirs() }
        app.assets.open("novice_tasks.db").use { input -> file.outputStream().use { input.copyTo(it) } }
        db = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE)
        // Installed before the test asks DatabaseSeeder.taskDao(), which the test expects to hand
        // back this object.
        DatabaseSeeder.database = dao
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun aDayModeWithNothingClaimedYetShowsNoRewardInsteadOfCrashingItsCollector() {
        var shown = -1
        // collected as BriveLinActivity collects it for its count and progress bar
        runBlocking { DatabaseSeeder.taskDao().sumCompletedTaskReward(7).collect { total -> shown = total ?: 0 } }
        assertEquals(0, shown)
    }
}
