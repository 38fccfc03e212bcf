/*
 * Upgrades the schema from 52 to 53 by creating `cities`, keyed by `id` and holding coordinates
 * and a country id, then dropping `city_coordinates`.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_52_53 : Migration(52, 53) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `cities` (`id` TEXT NOT NULL, `latitude` REAL NOT " +
                "NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `countryId` TEXT NOT " +
                "NULL, PRIMARY KEY(`id`))")
        // No rows are copied across first, so whatever `city_coordinates` held is gone after this
        // step.
        database.execSQL(
            "DROP TABLE IF EXISTS `city_coordinates`")
    }
}
