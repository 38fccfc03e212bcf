/*
 * Moves schema 25 to 26 by adding the non-null text columns birthday and sex to profile. Existing
 * rows get the default written in each statement.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration25to26 : Migration(25, 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `profile` ADD COLUMN `birthday` TEXT NOT NULL DEFAULT ""
      """
        )
        database.execSQL(
            """
      ALTER TABLE `profile` ADD COLUMN `sex` TEXT NOT NULL DEFAULT ""
      """
        )
    }
}
