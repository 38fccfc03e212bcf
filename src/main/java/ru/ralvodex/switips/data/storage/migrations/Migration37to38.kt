/*
 * Upgrades the Room schema from version 37 to 38 by adding two text columns to `profile` and two
 * nullable coordinates to `country`.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration37to38 : Migration(37, 38) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("""
      ALTER TABLE `profile` ADD COLUMN `uid` TEXT NOT NULL DEFAULT ""
      """)
        database.execSQL("""
      ALTER TABLE `profile` ADD COLUMN `cv_account` TEXT NOT NULL DEFAULT ""
      """)
        // With no NOT NULL and no default, existing country rows get NULL for `lat` and `lng`.
        database.execSQL("""
      ALTER TABLE `country` ADD COLUMN `lat` DOUBLE
      """)
        database.execSQL("""
      ALTER TABLE `country` ADD COLUMN `lng` DOUBLE
      """)
    }
}
