/*
 * Moves the schema from 42 to 43 by adding category.placement_index, which existing rows fill with
 * 0.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_42_43 : Migration(42, 43) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
                "ALTER TABLE `category` ADD `placement_index` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
