/*
 * Moves schema 13 to 14 by adding the non-null text column cashback_status to profile, with
 * existing rows taking the declared empty-text default.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration13to14 : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `profile` ADD COLUMN `cashback_status` TEXT NOT NULL DEFAULT ''
      """
        )
    }
}
