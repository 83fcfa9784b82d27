/*
 * Room queries on group_message keyed by _id: fetch one row, fetch every row up to an id, and set
 * a row's type to 6.
 */
package app.chat.db

import androidx.room.Dao
import androidx.room.Query
import app.callback2.GroupMessageEntity

@Dao
interface GroupMessageDao {
    @Query("SELECT * FROM group_message WHERE _id=:id")
    fun getMessageById(id: Int): List<GroupMessageEntity>

    @Query("SELECT * FROM group_message WHERE _id<=:id")
    fun getMessagesUpTo(id: Int): List<GroupMessageEntity>

    @Query("UPDATE group_message SET type=6 WHERE _id=:id")
    fun updateTypeById(id: Int)
}
