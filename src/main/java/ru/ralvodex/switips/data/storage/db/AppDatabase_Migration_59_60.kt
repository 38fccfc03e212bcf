/*
 * Room migration from schema 59 to 60 that adds another non-null text column to shop, with an
 * empty default for existing rows.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Suppress("ClassName")
object AppDatabase_Migration_59_60 : Migration(59, 60) {

    /**
     * Added "partnerPairId"
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `shop` ADD `partner_pair_id` TEXT NOT NULL DEFAULT ''")
    }
}
