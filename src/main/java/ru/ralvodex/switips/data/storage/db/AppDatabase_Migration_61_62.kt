/*
 * Empty Room migration from 61 to 62; registering it gives Room an upgrade path without changing
 * any table.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Suppress("ClassName")
object AppDatabase_Migration_61_62 : Migration(61, 62) {

    /**
     * No schema changes.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}
