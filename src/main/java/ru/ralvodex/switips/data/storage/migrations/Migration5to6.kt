/*
 * Upgrades the Room schema from version 5 to 6 by adding five NOT NULL columns to `shop`, two text
 * and three integer.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5to6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each column is added by its own statement because one ALTER TABLE adds only one column.
        database.execSQL("""
      ALTER TABLE `shop` ADD COLUMN `website` TEXT NOT NULL DEFAULT ''
      """)
        database.execSQL("""
      ALTER TABLE `shop` ADD COLUMN `goto_url` TEXT NOT NULL DEFAULT ''
      """)
        // Existing shops get 0 for `created_at`, `views` and `rating`.
        database.execSQL("""
      ALTER TABLE `shop` ADD COLUMN `created_at` INTEGER NOT NULL DEFAULT 0
      """)
        database.execSQL("""
      ALTER TABLE `shop` ADD COLUMN `views` INTEGER NOT NULL DEFAULT 0
      """)
        database.execSQL("""
      ALTER TABLE `shop` ADD COLUMN `rating` INTEGER NOT NULL DEFAULT 0
      """)
    }
}
