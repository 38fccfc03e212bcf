/*
 * Moves schema 20 to 21 by adding the non-null integer column dynamics to shop, giving every
 * existing row 0.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration20to21 : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `shop` ADD COLUMN `dynamics` INTEGER NOT NULL DEFAULT 0
      """
        )
    }
}
