/*
 * Moves the schema from 43 to 44 by creating the order_tracking table, with one row per orderId.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_43_44 : Migration(43, 44) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets this step run without error when the table is already there.
        database.execSQL("CREATE TABLE IF NOT EXISTS `order_tracking` (" +
                "`orderId` INTEGER NOT NULL, " +
                "`type` TEXT NOT NULL, " +
                "`tp_active_at` INTEGER NOT NULL, " +
                "`details` TEXT, " +
                "PRIMARY KEY(`orderId`))")
    }
}
