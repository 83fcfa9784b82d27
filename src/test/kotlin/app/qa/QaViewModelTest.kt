/*
 * Checks that QaViewModel shows the shipped quiz questions in order and keeps the count of passed
 * questions across a new view model. The questions come from the app's qa.db asset, copied to a
 * file and read through a QuestionAnswerDao written here over plain SQLite. AppPreferences gets an
 * MMKV store first. Each open builds a view model, loads the selected question and waits for its
 * coroutines.
 */
package app.qa

import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.viewModelScope
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.quiz.db.PrefilledDatabaseSource
import app.quiz.db.QuestionAnswer
import app.quiz.db.QuestionAnswerDao
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QaViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: SQLiteDatabase

    @Before
    fun setUp() {
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        val file = app.getDatabasePath("qa_test.db").apply { parentFile!!.mkdirs() }
        // SQLiteDatabase opens files only, so the asset is copied into the databases folder, which
        // may not exist yet.
        app.assets.open("qa.db").use { input -> file.outputStream().use { input.copyTo(it) } }
        db = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
        // The shipped questions through the SQL QuestionAnswerDao declares: the app's QaDaoImpl and QADatabase_Impl
        // run hidden (empty) SQL and names, so Room refuses the database (QADatabase_Impl.java:127-129).
        PrefilledDatabaseSource.instance = PrefilledDatabaseSource(object : QuestionAnswerDao {
            // Returns every row with the id, or an empty list if there is none; columns 0 to 3 go
            // to QuestionAnswer's parameters in order.
            override fun findById(id: Int) = db.rawQuery("SELECT * FROM qa_table WHERE id=?", arrayOf("$id")).use { c ->
                generateSequence { if (c.moveToNext()) c else null }.map {
                    QuestionAnswer(it.getInt(0), it.getString(1), it.getString(2), it.getString(3))
                }.toList()
            }
        })
    }

    @After
    fun tearDown() = db.close()

    /** Opens the quiz as QuizFragment.setupViews does, and waits for the question to load. */
    private fun open() = QaViewModel(app).apply {
        setConfig(QaConfig(5))
        loadSelectedItem()
        settle()
    }

    /**
     * Joins the view model's coroutines that are running at the moment of the call; any launched
     * later are not waited for.
     */
    private fun QaViewModel.settle() = runBlocking { viewModelScope.coroutineContext[Job]!!.children.forEach { it.join() } }

    @Test
    fun aPassedQuestionCountsAndTheNextFollowsAlsoAfterARestart() {
        val quiz = open()
        assertEquals(1, quiz.passCountFlow.value)
        assertEquals(QuestionAnswer(1, "How many seasons are there in a year?", "Four", "Three"), quiz.selectedItemFlow.value)

        quiz.incrementPassCount()                                   // the reward of a right answer is in
        quiz.settle()
        assertEquals(2, quiz.passCountFlow.value)
        assertEquals("In which direction does the sun rise?", quiz.selectedItemFlow.value!!.question)

        // A new view model starts at count 2, and its question, with the right answer East, is the
        // second one.
        val again = open()                                          // the app started again
        assertEquals(2, again.passCountFlow.value)
        assertEquals("East", again.selectedItemFlow.value!!.answerCorrect)
    }
}
