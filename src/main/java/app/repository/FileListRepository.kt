package app.repository

import app.dao.ReceivedFileDao
import app.model4.ReceivedFile

/** The received-file records of the transfer screens. */
class FileListRepository(private val dao: ReceivedFileDao) {
    suspend fun loadFiles(): List<ReceivedFile> = dao.getAll()

    suspend fun saveFile(file: ReceivedFile) = dao.insert(file)
}
