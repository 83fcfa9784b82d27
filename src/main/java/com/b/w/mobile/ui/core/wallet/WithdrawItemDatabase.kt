/*
 * Room database at schema version 1 that stores WithdrawItem rows and exposes them through
 * ItemDao, without exporting its schema.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.room.Database
import androidx.room.RoomDatabase
import app.ads3.ItemDao
import app.ads3.WithdrawItem

@Database(entities = [WithdrawItem::class], version = 1, exportSchema = false)
abstract class WithdrawItemDatabase : RoomDatabase() {
    abstract fun withdrawItemDao(): ItemDao
}
