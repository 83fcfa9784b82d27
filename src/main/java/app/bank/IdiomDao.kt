/*
 * Room query fetching idiom_bank rows by primary key id, so at most one row.
 */
package app.bank

import androidx.room.Dao
import androidx.room.Query

@Dao
interface IdiomDao {
    @Query(
        "SELECT * FROM idiom_bank WHERE id=:id"
    )
    fun findById(id: Int): MutableList<IdiomEntity>
}
