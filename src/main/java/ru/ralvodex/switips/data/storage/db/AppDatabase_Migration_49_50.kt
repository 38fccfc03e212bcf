/*
 * Upgrades the schema from 49 to 50 by creating `finances_summary`, which holds at most one row
 * per user and currency because those two columns form its primary key.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_49_50 : Migration(49, 50) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `finances_summary` (`user_id` TEXT NOT NULL, " +
                "`currency` TEXT NOT NULL, `payment` TEXT NOT NULL, `calculation` TEXT NOT " +
                "NULL, `balance` TEXT NOT NULL, PRIMARY KEY(`user_id`, `currency`))")
    }
}
