/*
 * Moves the schema from 44 to 45 by adding approved_orders and declined_orders counters to
 * profile.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_44_45 : Migration(44, 45) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both columns are NOT NULL, so each needs the default 0 for existing rows.
        database.execSQL(
                "ALTER TABLE `profile` ADD `approved_orders` INTEGER NOT NULL DEFAULT 0"
        )
        database.execSQL(
                "ALTER TABLE `profile` ADD `declined_orders` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
