/*
 * Upgrades the schema from version 47 to 48 by adding a nullable integer column `create_at` to
 * `card2`, so existing rows read null.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_47_48 : Migration(47, 48) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `card2` ADD `create_at` INTEGER DEFAULT NULL")
    }
}
