/*
 * Upgrades the Room schema from version 31 to 32 by adding an integer column to `category`.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration31to32 : Migration(31, 32) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite needs a default to add a NOT NULL column, so existing rows get 0.
        database.execSQL("""
      ALTER TABLE `category` ADD COLUMN `totalShop` INTEGER NOT NULL DEFAULT 0
      """)
    }
}
