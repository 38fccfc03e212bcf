/*
 * Upgrades the Room schema from version 7 to 8 by adding two text columns to `shop_action`.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration7to8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("""
      ALTER TABLE `shop_action` ADD COLUMN `promocode` TEXT NOT NULL DEFAULT ''
      """)
        // Existing actions take the column default, because there is no data here to fill
        // `shop_id` from.
        database.execSQL("""
      ALTER TABLE `shop_action` ADD COLUMN `shop_id` TEXT NOT NULL DEFAULT ''
      """)
    }
}
