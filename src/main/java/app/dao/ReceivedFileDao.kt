/*
 * Room DAO that inserts ReceivedFile rows and returns every row in received_file ordered by
 * descending id.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.model4.ReceivedFile

@Dao
interface ReceivedFileDao {
    @Insert
    suspend fun insert(file: ReceivedFile)

    @Query("SELECT * FROM received_file ORDER BY id DESC")
    suspend fun getAll(): List<ReceivedFile>
}
