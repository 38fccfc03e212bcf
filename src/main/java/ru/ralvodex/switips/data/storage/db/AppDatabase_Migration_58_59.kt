/*
 * Room migration from schema 58 to 59 that adds a non-null text column to shop, with empty strings
 * for existing rows.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Suppress("ClassName")
object AppDatabase_Migration_58_59 : Migration(58, 59) {

    /**
     * Added "partnerId"
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `shop` ADD `partner_id` TEXT NOT NULL DEFAULT ''")
    }
}
