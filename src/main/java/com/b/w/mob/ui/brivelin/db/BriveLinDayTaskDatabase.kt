/*
 * Declares the Room database that stores BriveLinTask rows at schema version 1 and hands out their
 * DAO.
 */
package com.b.w.mob.ui.brivelin.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.dao.BriveLinTask
import app.data.dao.BriveLinTaskDao

@Database(entities = [BriveLinTask::class], version = 1, exportSchema = false)
abstract class BriveLinDayTaskDatabase : RoomDatabase() {
    abstract fun taskDao(): BriveLinTaskDao

}
