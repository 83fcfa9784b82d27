/*
 * Room stores each SentFile as one row of the sent_file table, holding a file's metadata.
 */
package app.model4

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at its default of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "sent_file")
data class SentFile(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val fileName: String,
    val size: Long,
    val type: String,
    val url: String,
    val addTime: Long,
    val docType: String,
    val logo: String,
)
