package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabase_Migration_56_57 : Migration(56, 57) {

    /**
     * Добавлена страна регистрации пользователя
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // The cast throws ClassCastException if a different SupportSQLiteDatabase implementation
        // is passed in.
        // Each column is NOT NULL with an empty default, so existing profile rows stay valid
        // without a backfill.
        database.execSQL("ALTER TABLE `profile` ADD `register_country_id` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `profile` ADD `register_country_title` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `profile` ADD `register_country_code` TEXT NOT NULL DEFAULT ''")
    }
}
