/*
 * Moves schema 30 to 31 by adding the non-null text column countries to shop, with existing rows
 * taking its declared default.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration30to31 : Migration(30, 31) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `shop` ADD COLUMN `countries` TEXT NOT NULL DEFAULT ""
      """
        )
    }
}
