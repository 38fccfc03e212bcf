/*
 * Moves schema 15 to 16 by adding the non-null text columns amount and currency to shop. Existing
 * rows get '0' and 'RUB'.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration15to16 : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `shop` ADD COLUMN `amount` TEXT NOT NULL DEFAULT '0'
      """
        )
        // Like the amount above, currency is stored as TEXT with a literal default, not as a
        // number.
        database.execSQL(
            """
      ALTER TABLE `shop` ADD COLUMN `currency` TEXT NOT NULL DEFAULT 'RUB'
      """
        )
    }
}
