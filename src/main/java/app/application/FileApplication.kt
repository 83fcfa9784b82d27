package app.application

import app.repository.FileRepository

/** The application as the transfer screens' sent-file records reach it. */
interface FileApplication {
    fun fileRepository(): FileRepository
}
