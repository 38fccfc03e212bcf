/*
 * Upgrades the Room schema from version 32 to 33 by adding an integer `distance` column to `shop`.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration32to33 : Migration(32, 33) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Rows already in `shop` are filled with 0 because the column is NOT NULL.
        database.execSQL("""
      ALTER TABLE `shop` ADD COLUMN `distance` INTEGER NOT NULL DEFAULT 0
      """)
    }
}
