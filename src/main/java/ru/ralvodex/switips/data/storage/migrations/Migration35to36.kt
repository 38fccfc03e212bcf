/*
 * Upgrades the Room schema from version 35 to 36 by creating a new coordinates table.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration35to36 : Migration(35, 36) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The new table starts empty, with one row per text `id`, which is the primary key, and
        // both coordinates NOT NULL.
        database.execSQL("""
      CREATE TABLE `city_coordinates` (
        `id` TEXT NOT NULL,
        `latitude` REAL NOT NULL ,
        `longitude` REAL NOT NULL ,
        PRIMARY KEY(`id`)
      )
      """)
    }
}
