/*
 * Room database with one IdiomEntity table at version 1, reached through idiomDao; no schema file
 * is exported.
 */
package com.b.w.mobile.ui.crossword.db

import app.bank.IdiomDao
import app.bank.IdiomEntity
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [IdiomEntity::class], version = 1, exportSchema = false)
abstract class IdiomDatabase : RoomDatabase() {
    abstract fun idiomDao(): IdiomDao
}
