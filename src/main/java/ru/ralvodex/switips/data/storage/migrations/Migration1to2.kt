/*
 * Moves schema 1 to 2 by creating the country table, keyed on a text id, with a non-null name and
 * an integer updated_at.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1to2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      CREATE TABLE `country` (
        `id` TEXT NOT NULL,
        `name` TEXT NOT NULL,
        `updated_at` INTEGER NOT NULL ,
        PRIMARY KEY(`id`)
      )
      """
        )
    }
}
