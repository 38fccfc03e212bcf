/*
 * Moves schema 12 to 13 by creating two new tables, card and card_order, each keyed on a text id
 * and with every column non-null. No existing data is read or changed, so the two statements do
 * not depend on each other's order.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12to13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
      CREATE TABLE `card`(
        `id` TEXT NOT NULL,
        `bank_partner_id` TEXT NOT NULL,
        `status` TEXT NOT NULL,
        `currency` TEXT NOT NULL,
        `expire` INTEGER NOT NULL,
        `pan` TEXT NOT NULL,
        `updated_at` INTEGER NOT NULL,
        PRIMARY KEY(`id`)
      )
      """
        )

        // card_order has no column that refers to card, so the database itself keeps no link
        // between the two tables.
        database.execSQL(
            """
      CREATE TABLE `card_order`(
        `id` TEXT NOT NULL,
        `status` TEXT NOT NULL,
        `created_date` INTEGER NOT NULL,
        `form_url` TEXT NOT NULL,
        `updated_at` INTEGER NOT NULL,
        PRIMARY KEY(`id`)
      )
      """
        )
    }
}
