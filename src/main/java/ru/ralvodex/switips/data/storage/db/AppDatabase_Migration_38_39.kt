/*
 * Moves the schema from version 38 to 39 by creating the withdraw_variant_info table, keyed by
 * name, and adding two phone columns to profile.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_38_39 : Migration(38, 39) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `withdraw_variant_info` (`name` TEXT NOT NULL, `logo` TEXT NOT NULL, `currency_info` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`name`))"
        )
        // SQLite needs a non-null default to add a NOT NULL column, so existing rows get ''.
        database.execSQL(
                "ALTER TABLE `profile` ADD `confirmed_phone` TEXT NOT NULL DEFAULT ''"
        )
        database.execSQL(
                "ALTER TABLE `profile` ADD `unconfirmed_phone` TEXT NOT NULL DEFAULT ''"
        )
    }
}
