/*
 * Room DAO that inserts SentFile rows and returns every row in sent_file ordered by descending id.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.model4.SentFile

@Dao
interface SentFileDao {
    @Insert
    suspend fun insert(file: SentFile)

    @Query("SELECT * FROM sent_file ORDER BY id DESC")
    suspend fun getAll(): List<SentFile>
}
