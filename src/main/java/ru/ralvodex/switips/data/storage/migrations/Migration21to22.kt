/*
 * Moves schema 21 to 22 by adding process_end_date to both order_ and voucher. It is a non-null
 * integer column, so every existing row in both tables reads 0.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration21to22 : Migration(21, 22) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `order_` ADD COLUMN `process_end_date` INTEGER NOT NULL DEFAULT 0
      """
        )
        database.execSQL(
            """
      ALTER TABLE `voucher` ADD COLUMN `process_end_date` INTEGER NOT NULL DEFAULT 0
      """
        )
    }
}
