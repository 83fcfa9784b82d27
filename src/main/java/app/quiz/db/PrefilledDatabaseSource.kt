package app.quiz.db

import android.content.Context
import androidx.room.Room
import com.b.w.mobile.ui.qa.db.QADatabase

/** The quiz questions: the app's QADatabase, filled on its first open from the asset qa.db (id = the pass). */
class PrefilledDatabaseSource(private val dao: QuestionAnswerDao) {

    fun getById(id: Int): List<QuestionAnswer> = dao.findById(id)

    companion object {
        lateinit var instance: PrefilledDatabaseSource

        /** Opens the quiz's database once, for the whole app. */
        fun populate(context: Context) {
            if (this::instance.isInitialized) return
            instance = PrefilledDatabaseSource(
                Room.databaseBuilder(context.applicationContext, QADatabase::class.java, "qa.db")
                    .createFromAsset("qa.db").build().qaDao()
            )
        }
    }
}
