/*
 * Declares a Room database with the QuestionAnswer table at schema version 1, reached through
 * qaDao.
 */
package com.b.w.mobile.ui.qa.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.quiz.db.QuestionAnswer
import app.quiz.db.QuestionAnswerDao

/**
 * 对应数据库
 */
@Database(
    entities = [
        //表
        QuestionAnswer::class],
    version = 1,
    exportSchema = false/*关闭输出结构到json*/
)
abstract class QADatabase : RoomDatabase() {
    abstract fun qaDao(): QuestionAnswerDao
}
