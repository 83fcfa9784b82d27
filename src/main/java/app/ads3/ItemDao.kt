package app.ads3

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

/** The withdraw items of WithdrawItemDatabase (table withdraw_item_2); ItemDaoImpl carries its SQL. */
@Dao
interface ItemDao {
    suspend fun insert(item: WithdrawItem)

    suspend fun delete(item: WithdrawItem)

    suspend fun update(item: WithdrawItem)

    fun observeAll(): Flow<List<WithdrawItem>>

    fun findByFlag(flag: String?): List<WithdrawItem>
}
