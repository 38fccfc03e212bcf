/*
 * Upgrades the schema from 53 to 54 by adding a nullable integer column
 * `registration_partner_available` to `country`, so existing rows read null.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_53_54 : Migration(53, 54) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `country` ADD `registration_partner_available` INTEGER DEFAULT NULL")
    }
}
