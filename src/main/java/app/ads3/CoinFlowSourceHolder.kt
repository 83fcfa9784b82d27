package app.ads3

import androidx.room.Room
import app.device.AppContext
import com.b.w.mobile.ui.core.wallet.WithdrawItemDatabase

/** The withdraw items' database, opened on first use, and its DAO. */
object CoinFlowSourceHolder {
    private val database by lazy {
        Room.databaseBuilder(AppContext.appContext, WithdrawItemDatabase::class.java, "withdraw_item.db").build()
    }

    fun getItemDao(): ItemDao = database.withdrawItemDao()
}
