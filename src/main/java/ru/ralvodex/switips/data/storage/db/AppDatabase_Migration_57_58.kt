/*
 * Room migration from schema 57 to 58 that adds two non-null text columns to the shop table.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Suppress("ClassName")
object AppDatabase_Migration_57_58 : Migration(57, 58) {

    /**
     * Added "count_max_cashback_accrual" and "percent_orders_cashback_period" for shops
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both columns default to an empty string, so existing shop rows need no backfill.
        database.execSQL("ALTER TABLE `shop` ADD `count_max_cashback_accrual` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `shop` ADD `percent_orders_cashback_period` TEXT NOT NULL DEFAULT ''")
    }
}
