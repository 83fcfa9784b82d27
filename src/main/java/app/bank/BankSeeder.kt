/*
 * Opens two Room databases, one for idioms and one for words, and keeps their DAOs in shared
 * fields. initialize must run before idiomDao or wordDao is read, or the lateinit access throws.
 * The object is itself the Callable that Room calls for the prepackaged database stream.
 */
package app.bank

import android.content.Context
import androidx.room.Room
import app.channel.asset.readAssetBytes
import app.provider.ContextHolder
import app.util2.StringDecoder
import com.b.w.mobile.ui.crossword.db.IdiomDatabase
import com.b.w.mobile.ui.crossword.db.WordDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object BankSeeder : Callable<InputStream> {

    /**
     * Set only inside initialize; callers read it afterwards without further setup.
     */
    lateinit var idiomDao: IdiomDao
    lateinit var wordDao: WordDao

    fun initialize(context: Context) {
        Room.databaseBuilder(
            context,
            IdiomDatabase::class.java,
            StringDecoder.decode(
                "",
                ""
            )
        )
            .createFromInputStream(this)
            .build().apply {
                idiomDao = idiomDao()
            }
        Room.databaseBuilder(
            context,
            WordDatabase::class.java,
            StringDecoder.decode(
                "",
                ""
            )
        )
            .createFromInputStream(this)
            .build().apply {
                wordDao = wordDao()
            }
    }

    //读取assets中写好的数据
    override fun call(): InputStream {
        // Both builders pass this object, so when Room first creates either database file it
        // copies the same decoded asset; ContextHolder must already hold a context.
        return ByteArrayInputStream(
            ContextHolder.getInstance().requireContext().readAssetBytes(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
        )
    }

}
