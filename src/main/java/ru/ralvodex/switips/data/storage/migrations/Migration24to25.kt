/*
 * Moves schema 24 to 25 by adding two non-null integer columns to shop, switips_card and qr_code.
 * Each defaults to 0, so existing rows read 0 in both.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration24to25 : Migration(24, 25) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `shop` ADD COLUMN `switips_card` INTEGER NOT NULL DEFAULT 0
      """
        )
        database.execSQL(
            """
      ALTER TABLE `shop` ADD COLUMN `qr_code` INTEGER NOT NULL DEFAULT 0
      """
        )
    }
}
