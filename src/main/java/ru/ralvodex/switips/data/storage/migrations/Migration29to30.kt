/*
 * Moves schema 29 to 30 by adding the non-null integer column sorting_number to balance, so every
 * existing row starts at 0.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration29to30 : Migration(29, 30) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `balance` ADD COLUMN `sorting_number` INTEGER NOT NULL DEFAULT 0
      """
        )
    }
}
