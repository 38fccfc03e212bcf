/*
 * Moves schema 26 to 27 by adding four non-null text columns to profile. They hold an id and a
 * title for a city and an id and a title for a country. The four statements are independent of
 * each other, and each fills existing rows with the default written in it.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration26to27 : Migration(26, 27) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      ALTER TABLE `profile` ADD COLUMN `city_id` TEXT NOT NULL DEFAULT ""
      """
        )
        database.execSQL(
            """
      ALTER TABLE `profile` ADD COLUMN `city_title` TEXT NOT NULL DEFAULT ""
      """
        )
        database.execSQL(
            """
      ALTER TABLE `profile` ADD COLUMN `country_id` TEXT NOT NULL DEFAULT ""
      """
        )
        database.execSQL(
            """
      ALTER TABLE `profile` ADD COLUMN `country_title` TEXT NOT NULL DEFAULT ""
      """
        )
    }
}
