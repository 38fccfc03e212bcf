/*
 * Upgrades the Room schema from version 34 to 35 by adding a text column to `shop`.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration34to35 : Migration(34, 35) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The default fills existing shop rows so the NOT NULL constraint holds.
        database.execSQL("""
      ALTER TABLE `shop` ADD COLUMN `show_url` TEXT NOT NULL DEFAULT ""
      """)
    }
}
