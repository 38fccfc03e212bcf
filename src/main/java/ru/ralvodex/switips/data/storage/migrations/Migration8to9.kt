/*
 * Upgrades the Room schema from version 8 to 9 by adding a text column to `shop_action`.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration8to9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The default fills existing rows so that the NOT NULL column can be added.
        database.execSQL("""
      ALTER TABLE `shop_action` ADD COLUMN `shop_name` TEXT NOT NULL DEFAULT ''
      """)
    }
}
