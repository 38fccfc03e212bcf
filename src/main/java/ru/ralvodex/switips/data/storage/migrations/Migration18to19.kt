/*
 * Moves schema 18 to 19 by adding two columns to profile: invite_login as text and pay_pass as
 * integer. Existing rows get an empty text and 0.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration18to19 : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `profile` ADD COLUMN `invite_login` TEXT NOT NULL DEFAULT ''
      """
        )
        database.execSQL(
            """
      ALTER TABLE `profile` ADD COLUMN `pay_pass` INTEGER NOT NULL DEFAULT 0
      """
        )
    }
}
