/*
 * Room migration from 63 to 64 that adds a non-null text description column to finances, empty for
 * existing rows.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Suppress("ClassName")
object AppDatabase_Migration_63_64 : Migration(63, 64) {

    /**
     * Added "description"
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `finances` ADD `description` TEXT NOT NULL DEFAULT ''")
    }
}
