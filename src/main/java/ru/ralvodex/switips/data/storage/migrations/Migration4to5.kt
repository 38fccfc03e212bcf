/*
 * Upgrades the Room schema from version 4 to 5 by dropping `category` and recreating it with a new
 * column layout.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4to5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Dropping the table deletes every stored category row, so the new table starts empty.
        database.execSQL("""
        DROP TABLE `category`
      """)
        // `updated_at` keeps the NOT NULL default of 0 that version 4 added.
        database.execSQL("""
      CREATE TABLE `category` (
        `id` TEXT NOT NULL,
        `title` TEXT NOT NULL,
        `subcategories_json` TEXT NOT NULL,
        `updated_at` INTEGER NOT NULL DEFAULT 0,
        PRIMARY KEY(`id`)
      )
      """)
    }
}
