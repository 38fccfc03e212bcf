/*
 * Upgrades the schema from 51 to 52 by rebuilding the `shop` table, the usual SQLite way to change
 * column definitions that ALTER TABLE cannot change in place. It creates a new table with the
 * target layout, copies every row of the old `shop` into it column by column, drops the old table
 * and renames the new one to `shop`. The four statements depend on this order: the copy needs both
 * tables present, and the rename only succeeds once the old name has been freed by the drop.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_51_52 : Migration(51, 52) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Target layout: `cashback_period` is the only nullable column, so a null in any other
        // copied column of the old `shop` makes the insert below fail.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `shop_MERGE_TABLE` (`id` TEXT NOT NULL, `active` INTEGER " +
                "NOT NULL, `title` TEXT NOT NULL, `logo` TEXT NOT NULL, `is_online` INTEGER NOT " +
                "NULL, `is_offline` INTEGER NOT NULL, `have_actions` INTEGER NOT NULL, `top10` " +
                "INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `vip` INTEGER NOT NULL, `gold` " +
                "INTEGER NOT NULL, `switips_card` INTEGER NOT NULL, `qr_code` INTEGER NOT NULL, " +
                "`mobile_traffic` INTEGER NOT NULL, `active_ref` TEXT NOT NULL, `show_url` TEXT " +
                "NOT NULL, `cashback` TEXT NOT NULL, `old_cashback` TEXT NOT NULL, `status` " +
                "TEXT NOT NULL, `category_id` TEXT NOT NULL, `category_title` TEXT NOT NULL, " +
                "`country_title` TEXT NOT NULL, `detail_text` TEXT NOT NULL, `description` TEXT " +
                "NOT NULL, `conditions` TEXT NOT NULL, `loc` TEXT NOT NULL, `updated_at` " +
                "INTEGER NOT NULL, `website` TEXT NOT NULL, `goto_url` TEXT NOT NULL, `views` " +
                "INTEGER NOT NULL, `rating` INTEGER NOT NULL, `exclusive` INTEGER NOT NULL, " +
                "`inner_image` TEXT NOT NULL, `cashback_period` INTEGER, `amount` TEXT NOT " +
                "NULL, `currency` TEXT NOT NULL, `dynamics` INTEGER NOT NULL, `phone_number` " +
                "TEXT NOT NULL, `countries` TEXT NOT NULL, `distance` INTEGER NOT NULL, " +
                "`nearest_address` TEXT NOT NULL, `honesty` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Values are matched by position, so the 42 names in the SELECT list must stay in the same
        // order as the 42 names in the INSERT list. The old `shop` must have every selected
        // column, or the statement fails.
        database.execSQL(
            "INSERT INTO `shop_MERGE_TABLE` (`id`,`active`,`title`,`logo`,`is_online`," +
                "`is_offline`,`have_actions`,`top10`,`favorite`,`vip`,`gold`,`switips_card`," +
                "`qr_code`,`mobile_traffic`,`active_ref`,`show_url`,`cashback`,`old_cashback`," +
                "`status`,`category_id`,`category_title`,`country_title`,`detail_text`," +
                "`description`,`conditions`,`loc`,`updated_at`,`website`,`goto_url`,`views`," +
                "`rating`,`exclusive`,`inner_image`,`cashback_period`,`amount`,`currency`," +
                "`dynamics`,`phone_number`,`countries`,`distance`,`nearest_address`,`honesty`) " +
                "SELECT `shop`.`id`,`shop`.`active`,`shop`.`title`,`shop`.`logo`," +
                "`shop`.`is_online`,`shop`.`is_offline`,`shop`.`have_actions`,`shop`.`top10`," +
                "`shop`.`favorite`,`shop`.`vip`,`shop`.`gold`,`shop`.`switips_card`," +
                "`shop`.`qr_code`,`shop`.`mobile_traffic`,`shop`.`active_ref`,`shop`.`show_url`," +
                "`shop`.`cashback`,`shop`.`old_cashback`,`shop`.`status`,`shop`.`category_id`," +
                "`shop`.`category_title`,`shop`.`country_title`,`shop`.`detail_text`," +
                "`shop`.`description`,`shop`.`conditions`,`shop`.`loc`,`shop`.`updated_at`," +
                "`shop`.`website`,`shop`.`goto_url`,`shop`.`views`,`shop`.`rating`," +
                "`shop`.`exclusive`,`shop`.`inner_image`,`shop`.`cashback_period`," +
                "`shop`.`amount`,`shop`.`currency`,`shop`.`dynamics`,`shop`.`phone_number`," +
                "`shop`.`countries`,`shop`.`distance`,`shop`.`nearest_address`,`shop`.`honesty` " +
                "FROM `shop`")
        // The drop runs only after the copy, so every row already lives in the new table.
        database.execSQL("DROP TABLE IF EXISTS `shop`")
        // The rename hands the freed name to the rebuilt table, so later queries find it as
        // `shop`.
        database.execSQL(
            "ALTER TABLE `shop_MERGE_TABLE` RENAME TO `shop`")
    }
}
