/*
 * Room migration from schema 60 to 61 that adds a non-null integer column to shop; rows already
 * stored get the default 0.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Suppress("ClassName")
object AppDatabase_Migration_60_61 : Migration(60, 61) {

    /**
     * Added "isDeliveryAvailable"
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `shop` ADD `isDeliveryAvailable` INTEGER NOT NULL DEFAULT 0")
    }
}
