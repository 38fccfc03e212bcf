/*
 * Moves the schema from 39 to 40 by adding profile.country_code, which existing rows fill with an
 * empty string.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_39_40 : Migration(39, 40) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
                "ALTER TABLE `profile` ADD `country_code` TEXT NOT NULL DEFAULT ''"
        )
    }
}
