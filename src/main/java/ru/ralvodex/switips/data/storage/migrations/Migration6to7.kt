/*
 * Upgrades the Room schema from version 6 to 7 by adding an integer `exclusive` column to `shop`.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6to7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing shops get 0 so the NOT NULL constraint holds.
        database.execSQL("""
      ALTER TABLE `shop` ADD COLUMN `exclusive` INTEGER NOT NULL DEFAULT 0
      """)
    }
}
