/*
 * Moves schema 28 to 29 by adding the non-null integer column type_actions to shop_action, giving
 * every existing row 0.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration28to29 : Migration(28, 29) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `shop_action` ADD COLUMN `type_actions` INTEGER NOT NULL DEFAULT 0
      """
        )
    }
}
