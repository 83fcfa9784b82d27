/*
 * Returns the qa_table rows with that id, or an empty list when none match.
 */
package app.quiz.db

import androidx.room.Dao
import androidx.room.Query

@Dao
interface QuestionAnswerDao {
    @Query("SELECT * FROM qa_table WHERE id=:id")
    fun findById(id: Int): List<QuestionAnswer>
}
