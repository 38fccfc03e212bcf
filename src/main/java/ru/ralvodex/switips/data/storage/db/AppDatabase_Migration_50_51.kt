/*
 * Upgrades the schema from 50 to 51 by creating `finances_month_summary`, whose three-column key
 * allows one row per user, month and currency, so a second insert with the same triple conflicts.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_50_51 : Migration(50, 51) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `finances_month_summary` (`user_id` TEXT NOT NULL, " +
                "`payment` TEXT NOT NULL, `month` INTEGER NOT NULL, `calculation` TEXT NOT " +
                "NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`user_id`, `month`, `currency`))")
    }
}
