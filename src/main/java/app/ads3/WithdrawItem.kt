package app.ads3

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Each property is mapped to the column named in its annotation, so renaming a Kotlin property
 * leaves the stored table layout unchanged.
 */
@Entity(tableName = "withdraw_item_2")
data class WithdrawItem(

    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Int,

    @ColumnInfo(name = "cash") @JvmField val cash: Int,

    @ColumnInfo(name = "cash_visible") @JvmField val cashVisible: Int,

    @ColumnInfo(name = "flag") @JvmField val flag: String?,

    @ColumnInfo(name = "weight") @JvmField val weight: Int,

    @ColumnInfo(name = "need_view_count") @JvmField val needViewCount: Int,

    @ColumnInfo(name = "novice") @JvmField val novice: Boolean,

    @ColumnInfo(name = "huge") @JvmField val huge: Boolean,

    @ColumnInfo(name = "mirage") @JvmField val mirage: Boolean,

    @ColumnInfo(name = "fake_novice") @JvmField val fakeNovice: Boolean
)
