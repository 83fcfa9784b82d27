/*
 * Room database with one WordEntity table at version 1, reached through wordDao; no schema file is
 * exported.
 */
package com.b.w.mobile.ui.crossword.db

import app.bank.WordDao
import app.bank.WordEntity
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [WordEntity::class], version = 1, exportSchema = false)
abstract class WordDatabase : RoomDatabase() {
    abstract fun wordDao(): WordDao
}
