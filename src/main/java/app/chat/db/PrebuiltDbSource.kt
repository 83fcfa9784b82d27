/*
 * Lazily opens a Room MessageDatabase seeded from a prebuilt asset. The object is also the
 * Callable that supplies that asset's bytes. The database is built on the first read of database,
 * and Room calls call() when it needs the prebuilt copy.
 */
package app.chat.db

import androidx.room.Room
import app.channel.asset.readAssetBytes
import app.provider.ContextHolder
import app.util2.StringDecoder
import com.b.w.mobile.ui.gchat.simple.db.MessageDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object PrebuiltDbSource : Callable<InputStream> {

    // 以本对象提供的数据创建预置数据库
    private val databaseLazy = lazy {
        Room.databaseBuilder(
            ContextHolder.getInstance().context,
            MessageDatabase::class.java,
            StringDecoder.decode("", "")
        ).createFromInputStream(PrebuiltDbSource).build().messageDao()
    }

    val database: GroupMessageDao
        get() = databaseLazy.value

    /**
     * Reads the whole asset into memory and returns a new stream over it on each call.
     */
    override fun call(): InputStream {
        return ByteArrayInputStream(ContextHolder.getInstance().context.readAssetBytes(StringDecoder.decode("", "")))
    }

}
