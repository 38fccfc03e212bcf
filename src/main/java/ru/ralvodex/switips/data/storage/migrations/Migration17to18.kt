/*
 * Moves schema 17 to 18 by creating the commission table. Because system is the primary key, the
 * table holds at most one row for each distinct system value.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration17to18 : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      CREATE TABLE `commission` (
        `system` TEXT NOT NULL,
        `commission` TEXT NOT NULL,
        `percent` TEXT NOT NULL,
        PRIMARY KEY (`system`)
      )
      """
        )
    }
}
