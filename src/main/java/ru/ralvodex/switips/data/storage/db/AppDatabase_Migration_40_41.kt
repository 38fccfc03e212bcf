/*
 * Moves the schema from 40 to 41 by adding a nullable code column to country, so existing rows
 * hold NULL.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_40_41 : Migration(40, 41) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
                "ALTER TABLE `country` ADD `code` TEXT DEFAULT NULL"
        )
    }
}
