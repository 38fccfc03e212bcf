/*
 * Moves schema 27 to 28 by adding the non-null text column phone_number to shop, with existing
 * rows taking its declared default.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration27to28 : Migration(27, 28) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `shop` ADD COLUMN `phone_number` TEXT NOT NULL DEFAULT ""
      """
        )
    }
}
