/*
 * Moves schema 22 to 23 by adding the non-null integer column gold to shop, giving existing rows
 * 0.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration22to23 : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `shop` ADD COLUMN `gold` INTEGER NOT NULL DEFAULT 0
      """
        )
    }
}
