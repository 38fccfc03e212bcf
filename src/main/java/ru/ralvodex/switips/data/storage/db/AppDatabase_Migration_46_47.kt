/*
 * Moves the schema from 46 to 47 by adding card2.expires, which existing rows fill with an empty
 * string.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_46_47 : Migration(46, 47) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `card2` ADD `expires` TEXT NOT NULL DEFAULT ''")
    }
}
