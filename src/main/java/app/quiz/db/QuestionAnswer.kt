package app.quiz.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One quiz question (its id is the pass it belongs to) with its right and its wrong answer. */
@Entity(tableName = "qa_table")
data class QuestionAnswer(
    @PrimaryKey val id: Int,
    val question: String,
    @ColumnInfo(name = "answer0") val answerCorrect: String,
    @ColumnInfo(name = "answer1") val answerIncorrect: String
)
