/*
 * Upgrades the Room schema from version 9 to 10 by adding one column each to `shop_action` and
 * `shop`.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9to10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing actions get 0 for `is_new`, which is NOT NULL.
        database.execSQL("""
      ALTER TABLE `shop_action` ADD COLUMN `is_new` INTEGER NOT NULL DEFAULT 0
      """)
        database.execSQL("""
      ALTER TABLE `shop` ADD COLUMN `inner_image` TEXT NOT NULL DEFAULT ''
      """)
    }
}
