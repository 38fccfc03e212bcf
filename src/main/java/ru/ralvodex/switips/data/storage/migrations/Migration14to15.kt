/*
 * Rebuilds balance for schema 15 so that it can hold one row per user and currency. SQLite's ALTER
 * TABLE cannot add a primary key, so the migration takes four steps in order. It copies the rows
 * into balance_tmp, drops balance and recreates it with the composite key and two new columns,
 * then copies the rows back and drops the temporary table.
 */
package ru.ralvodex.switips.data.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration14to15 : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("""
      CREATE TABLE `balance_tmp` (
        `user_id` TEXT NOT NULL,
        `available` TEXT NOT NULL,
        `awaiting` TEXT NOT NULL,
        `rejected` TEXT NOT NULL,
        `updated_at` INTEGER NOT NULL
      )
    """)
        // SELECT * depends on the old balance having exactly these five columns in this order; any
        // other layout makes the insert fail or put values in the wrong columns.
        database.execSQL("INSERT INTO `balance_tmp` SELECT * FROM `balance`")
        database.execSQL("DROP TABLE `balance`")
        database.execSQL("""
      CREATE TABLE `balance` (
        `user_id` TEXT NOT NULL,
        `available` TEXT NOT NULL,
        `awaiting` TEXT NOT NULL,
        `rejected` TEXT NOT NULL,
        `approved` TEXT NOT NULL,
        `currency` TEXT NOT NULL,
        `updated_at` INTEGER NOT NULL,
        PRIMARY KEY (`user_id`, `currency`)
      )
    """)
        // Each old row gets approved '0' and currency 'RUB', so it becomes that user's 'RUB' row
        // under the new (user_id, currency) key.
        database.execSQL("""
      INSERT INTO `balance`
      SELECT `user_id`, `available`, `awaiting`, `rejected`, '0', 'RUB', `updated_at`
      FROM `balance_tmp`
    """)
        database.execSQL("DROP TABLE `balance_tmp`")
    }
}
