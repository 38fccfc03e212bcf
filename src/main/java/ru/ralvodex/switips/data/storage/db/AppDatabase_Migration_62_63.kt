/*
 * Room migration from 62 to 63 that adds a nullable integer column to country; existing rows hold
 * NULL.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_62_63 : Migration(62, 63) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `country` ADD `lifestyle_available` INTEGER DEFAULT NULL")
    }
}
