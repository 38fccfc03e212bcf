/*
 * Moves the schema from 45 to 46 by creating the card2 and card_order2 tables. Both get
 * AUTOINCREMENT integer ids and required type, name and status columns.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_45_46 : Migration(45, 46) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // card2 also holds cashback_status and card_num, which card_order2 lacks.
        database.execSQL("CREATE TABLE IF NOT EXISTS `card2` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`type` TEXT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`overview_link` TEXT, " +
                "`status` TEXT NOT NULL, " +
                "`cashback_status` TEXT, " +
                "`card_num` TEXT, " +
                "`requestId` TEXT, " +
                "`image` TEXT)")

        // card_order2 has the same columns as card2 minus cashback_status and card_num.
        database.execSQL("CREATE TABLE IF NOT EXISTS `card_order2` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`type` TEXT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`overview_link` TEXT, " +
                "`status` TEXT NOT NULL, " +
                "`requestId` TEXT, " +
                "`image` TEXT)")
    }
}
