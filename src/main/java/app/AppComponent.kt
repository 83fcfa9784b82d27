package app

import app.repository.FileListRepository

/** The application as the transfer screens' received-file records reach it. */
interface AppComponent {
    fun repository(): FileListRepository
}
