/*
 * Opens a Room database that is seeded from a bundled asset when it is first created, and keeps
 * its task DAO in a global. initialize must run before taskDao, because reading the unset lateinit
 * database throws. Room calls back into call() to get the seed bytes.
 */
package app.data.dao

import android.content.Context
import androidx.room.Room
import app.provider.ContextHolder
import app.util2.StringDecoder
import app.channel.asset.readAssetBytes
import com.b.w.mob.ui.brivelin.db.BriveLinDayTaskDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object DatabaseSeeder : Callable<InputStream> {
    val DATABASE_NAME = StringDecoder.decode("", "")

    lateinit var database: BriveLinTaskDao

    fun taskDao(): BriveLinTaskDao = database

    fun initialize(context: Context) {
        database = Room.databaseBuilder(
            context,
            BriveLinDayTaskDatabase::class.java,
            DATABASE_NAME
        ).createFromInputStream(DatabaseSeeder)
            .build().taskDao()
    }

    /**
     * Reads the whole asset into memory through ContextHolder's context, so that context must be
     * available whenever Room asks for the seed.
     */
    override fun call(): InputStream {
        val assetBytes = ContextHolder.lazyInstance
            .requireContext().readAssetBytes(StringDecoder.decode("", ""))
        return ByteArrayInputStream(assetBytes)
    }
}
