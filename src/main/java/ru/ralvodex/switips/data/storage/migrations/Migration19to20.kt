/*
 * Moves schema 19 to 20 with three separate column additions. balance gets minimum_amount with the
 * default '0', and order_ and voucher each get currency with the default 'RUB'.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration19to20 : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `balance` ADD COLUMN `minimum_amount` TEXT NOT NULL DEFAULT '0'
      """
        )
        // The table name order_ ends in an underscore, and the quoted name here must match that
        // table name exactly for the ALTER to find it.
        database.execSQL(
            """
      ALTER TABLE `order_` ADD COLUMN `currency` TEXT NOT NULL DEFAULT 'RUB'
      """
        )
        database.execSQL(
            """
      ALTER TABLE `voucher` ADD COLUMN `currency` TEXT NOT NULL DEFAULT 'RUB'
      """
        )
    }
}
