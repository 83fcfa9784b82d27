/*
 * Declares a Room database with a single table of GroupMessageEntity rows, reached through the
 * generated GroupMessageDao.
 */
package com.b.w.mobile.ui.gchat.simple.db

import app.callback2.GroupMessageEntity
import app.chat.db.GroupMessageDao
import annotations.DaoGetter
import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Any change to GroupMessageEntity's columns needs a higher version, or Room rejects the existing
 * schema when opening.
 */
@Database(entities = [GroupMessageEntity::class], version = 1, exportSchema = false)
abstract class MessageDatabase : RoomDatabase() {
    @DaoGetter
    abstract fun messageDao(): GroupMessageDao
}
