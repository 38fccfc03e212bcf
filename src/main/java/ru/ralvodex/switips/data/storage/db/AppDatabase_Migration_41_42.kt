/*
 * Moves the schema from 41 to 42 by adding category.icon, which existing rows fill with an empty
 * string.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_41_42 : Migration(41, 42) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
                "ALTER TABLE `category` ADD `icon` TEXT NOT NULL DEFAULT ''"
        )
    }
}
