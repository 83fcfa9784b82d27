/*
 * Declares a Room database with ReceivedFile and SentFile tables at schema version 1, and keeps
 * one shared instance. getDatabase builds that instance on first use and attaches
 * DatabaseCallback, which only writes a log line when the database is first created and each time
 * it is opened. Callers reach the tables through the two abstract DAO accessors, which Room
 * generates.
 */
package neo.android.ctscroge.tjb.main.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.dao.ReceivedFileDao
import app.dao.SentFileDao
import app.model4.ReceivedFile
import app.model4.SentFile
import app.util2.StringDecoder
import app.log.AppLogger

@Database(entities = [ReceivedFile::class, SentFile::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getPageDao(): ReceivedFileDao
    abstract fun getContentDao(): SentFileDao

    companion object {
        /**
         * Volatile so a thread that reads INSTANCE outside the lock still sees an instance fully
         * published by another thread.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * The application context is used so the cached instance never holds on to an Activity.
         */
        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // Re-check under the lock so concurrent first calls share one instance
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    StringDecoder.decode("", "")
                )
                    .addCallback(DatabaseCallback())
                    .build()
                    .also { INSTANCE = it }
            }
        }

        class DatabaseCallback : Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                AppLogger.withTag(StringDecoder.decode("", ""))
                        .log(StringDecoder.decode("", ""))
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                AppLogger.withTag(StringDecoder.decode("", ""))
                        .log(StringDecoder.decode("", ""))
            }
        }
    }
}
