/*
 * Upgrades the Room schema from version 3 to 4 by adding an `updated_at` integer column to three
 * tables.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3to4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each statement alters one table, and every existing row in `category`, `shop` and
        // `shop_action` gets 0.
        database.execSQL("""
      ALTER TABLE `category` ADD COLUMN `updated_at` INTEGER NOT NULL DEFAULT 0
      """)
        database.execSQL("""
      ALTER TABLE `shop` ADD COLUMN `updated_at` INTEGER NOT NULL DEFAULT 0
      """)
        database.execSQL("""
      ALTER TABLE `shop_action` ADD COLUMN `updated_at` INTEGER NOT NULL DEFAULT 0
      """)
    }
}
