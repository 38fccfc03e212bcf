/*
 * Moves schema 11 to 12 by adding the nullable integer column cashback_period to shop, so existing
 * rows hold NULL rather than a number.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration11to12 : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `shop` ADD COLUMN `cashback_period` INTEGER DEFAULT NULL
      """
        )
    }
}
