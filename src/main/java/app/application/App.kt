package app.application

import android.app.Application
import app.AppComponent
import app.ads3.WalletManager
import app.base.AppConfigManager
import app.base.ReceiverHolder
import app.repository.FileListRepository
import app.repository.FileRepository
import app.util2.AppInitializer
import http.ServiceHolder
import neo.android.ctscroge.tjb.main.db.AppDatabase

/**
 * The app's Application: starts the app through its SdkProvider (AppInitializer: init, then start, then the http
 * client's settings), asks for the remote config, and hands out the transfer records, whose database is opened on first use.
 */
open class App : Application(), FileApplication, AppComponent {

    private val database by lazy { AppDatabase.getDatabase(this) }
    private val files by lazy { FileRepository(database.getContentDao()) }
    private val fileList by lazy { FileListRepository(database.getPageDao()) }

    override fun onCreate() {
        super.onCreate()
        val provider = ReceiverHolder(AppInitializer()).provider
        provider.init(this)
        provider.start(this)
        ServiceHolder.init(provider.createConfig(this))
        WalletManager.start()
        AppConfigManager.fetchConfig()
    }

    override fun fileRepository(): FileRepository = files

    fun fileListRepository(): FileListRepository = fileList

    override fun repository(): FileListRepository = fileList
}
