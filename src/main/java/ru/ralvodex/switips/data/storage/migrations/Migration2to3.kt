/*
 * Moves schema 2 to 3 by creating the category, shop and shop_action tables, each keyed on a text
 * id. Flags are stored as INTEGER columns. Every column is non-null except category.parent_id.
 * Later migrations add more columns to shop and shop_action, so these statements set up only the
 * tables' starting shape.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2to3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // parent_id is the only nullable column here, so a category row does not have to point at
        // another one. Nothing checks that a non-null parent_id matches an existing id.
        database.execSQL(
            """
      CREATE TABLE `category` (
        `id` TEXT NOT NULL,
        `title` TEXT NOT NULL,
        `parent_id` TEXT,
        PRIMARY KEY(`id`)
      )
      """
        )

        // shop stores category_id next to category_title, so the title is kept with each shop row
        // instead of being read through category.
        database.execSQL(
            """
      CREATE TABLE `shop` (
        `id` TEXT NOT NULL,
        `active` INTEGER NOT NULL,
        `title` TEXT NOT NULL,
        `logo` TEXT NOT NULL,
        `is_online` INTEGER NOT NULL,
        `have_actions` INTEGER NOT NULL,
        `top10` INTEGER NOT NULL,
        `favorite` INTEGER NOT NULL,
        `vip` INTEGER NOT NULL,
        `mobile_traffic` INTEGER NOT NULL,
        `active_ref` TEXT NOT NULL,
        `cashback` TEXT NOT NULL,
        `old_cashback` TEXT NOT NULL,
        `status` TEXT NOT NULL,
        `category_id` TEXT NOT NULL,
        `category_title` TEXT NOT NULL,
        `country_title` TEXT NOT NULL,
        `detail_text` TEXT NOT NULL,
        `description` TEXT NOT NULL,
        `conditions` TEXT NOT NULL,
        `loc` TEXT NOT NULL,
        PRIMARY KEY(`id`)
      )
      """
        )

        // expiry_date is a non-null integer, so every shop_action row has to carry a value for it.
        database.execSQL(
            """
      CREATE TABLE `shop_action`(
        `id` TEXT NOT NULL,
        `active` INTEGER NOT NULL,
        `title` TEXT NOT NULL,
        `logo` TEXT NOT NULL,
        `extra_benefits` TEXT NOT NULL,
        `all_shop_actions_link` TEXT NOT NULL,
        `active_ref` TEXT NOT NULL,
        `expiry_date` INTEGER NOT NULL,
        `detail_text` TEXT NOT NULL,
        PRIMARY KEY(`id`)
      )
      """
        )
    }
}
