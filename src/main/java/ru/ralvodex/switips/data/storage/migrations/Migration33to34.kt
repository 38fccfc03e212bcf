/*
 * Upgrades the Room schema from version 33 to 34 by adding a text column to `shop`.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration33to34 : Migration(33, 34) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The DEFAULT lets SQLite add a NOT NULL column to a table that already has rows.
        database.execSQL("""
      ALTER TABLE `shop` ADD COLUMN `nearest_address` TEXT NOT NULL DEFAULT ""
      """)
    }
}
