/*
 * Upgrades the schema from 48 to 49 by creating the `finances` table, whose rows are keyed by the
 * pair of user id and record id.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_48_49 : Migration(48, 49) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Every column is NOT NULL, so each insert must supply all seven values.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `finances` (`user_id` TEXT NOT NULL, `id` TEXT NOT " +
                "NULL, `date` INTEGER NOT NULL, `operation_type` TEXT NOT NULL, `currency` " +
                "TEXT NOT NULL, `bonus_type` TEXT NOT NULL, `currency_amount` TEXT NOT NULL, " +
                "PRIMARY KEY(`user_id`, `id`))")
    }
}
