/*
 * Gathers the Room migration steps from schema version 38 up to 55 into one array, one step for
 * each version.
 */
package ru.ralvodex.switips.data.storage.db

import androidx.room.migration.Migration

object AppDatabase_Migrations {
    /**
     * Room chains the steps by their start and end versions, so each new schema version needs its
     * step added here.
     */
    fun build(): Array<Migration> = arrayOf(
        AppDatabase_Migration_38_39, AppDatabase_Migration_39_40, AppDatabase_Migration_40_41,
        AppDatabase_Migration_41_42, AppDatabase_Migration_42_43, AppDatabase_Migration_43_44,
        AppDatabase_Migration_44_45, AppDatabase_Migration_45_46, AppDatabase_Migration_46_47,
        AppDatabase_Migration_47_48, AppDatabase_Migration_48_49, AppDatabase_Migration_49_50,
        AppDatabase_Migration_50_51, AppDatabase_Migration_51_52, AppDatabase_Migration_52_53,
        AppDatabase_Migration_53_54, AppDatabase_Migration_54_55
    )
}
