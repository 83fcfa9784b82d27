package app.repository

import app.dao.SentFileDao
import app.model4.SentFile

/** The sent-file records of the transfer screens. */
class FileRepository(private val dao: SentFileDao) {
    suspend fun loadFiles(): List<SentFile> = dao.getAll()

    suspend fun saveFile(file: SentFile) = dao.insert(file)
}
