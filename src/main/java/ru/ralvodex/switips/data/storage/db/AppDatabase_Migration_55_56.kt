/*
 * Room migration from schema 55 to 56 that adds a non-null text column to shop, with an empty
 * value for existing rows.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_55_56 : Migration(55, 56) {
    /**
     * Added referral_link_ref for shops
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `shop` ADD `referral_link_ref` TEXT NOT NULL DEFAULT ''")
    }
}
