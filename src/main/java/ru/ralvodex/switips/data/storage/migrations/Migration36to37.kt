/*
 * Upgrades the Room schema from version 36 to 37 by adding an integer `honesty` column to `shop`.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration36to37 : Migration(36, 37) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing shops get 0 because the column is NOT NULL.
        database.execSQL("""
      ALTER TABLE `shop` ADD COLUMN `honesty` INTEGER NOT NULL DEFAULT 0
      """)
    }
}
