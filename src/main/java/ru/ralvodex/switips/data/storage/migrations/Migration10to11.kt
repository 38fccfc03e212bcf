/*
 * Room migration from schema 10 to 11 that adds the non-null integer column is_offline to shop,
 * giving every existing row 0.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration10to11 : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `shop` ADD COLUMN `is_offline` INTEGER NOT NULL DEFAULT 0
      """
        )
    }
}
