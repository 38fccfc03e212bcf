/*
 * Upgrades the schema from 54 to 55 by adding the NOT NULL column `isSwitplanet` to `shop`, with
 * the default 0 filling existing rows.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_54_55 : Migration(54, 55) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `shop` ADD `isSwitplanet` INTEGER NOT NULL DEFAULT 0")
    }
}
