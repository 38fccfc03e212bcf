/*
 * Moves schema 23 to 24 by adding a gold column to shop_action with the same definition as shop's
 * gold, so existing rows read 0.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration23to24 : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `shop_action` ADD COLUMN `gold` INTEGER NOT NULL DEFAULT 0
      """
        )
    }
}
