/*
 * Moves schema 16 to 17 by adding the non-null text column language to profile, so existing rows
 * take an empty-text default.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration16to17 : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `profile` ADD COLUMN `language` TEXT NOT NULL DEFAULT ''
      """
        )
    }
}
