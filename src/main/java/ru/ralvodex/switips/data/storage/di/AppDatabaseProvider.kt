/*
 * Builds the Room database stored as switips.db whenever Toothpick asks for an AppDatabase, using
 * the application Context that the factory below supplies. The persistence providers in this
 * package each take an AppDatabase and call one method on it to hand out a data-access object. The
 * journal mode depends on the DEV build flag. Every schema step from version 1 to 38 is registered
 * as its own migration, followed by whatever AppDatabase_Migrations.build() returns. Room chains
 * these migrations by version number when it opens the file, so each new schema version needs a
 * new step added here.
 */
package ru.ralvodex.switips.data.storage.di

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import javax.inject.Provider

import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.switips.data.storage.BuildConfig
import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.db.AppDatabase_Migrations
import ru.ralvodex.switips.data.storage.migrations.Migration10to11
import ru.ralvodex.switips.data.storage.migrations.Migration11to12
import ru.ralvodex.switips.data.storage.migrations.Migration12to13
import ru.ralvodex.switips.data.storage.migrations.Migration13to14
import ru.ralvodex.switips.data.storage.migrations.Migration14to15
import ru.ralvodex.switips.data.storage.migrations.Migration15to16
import ru.ralvodex.switips.data.storage.migrations.Migration16to17
import ru.ralvodex.switips.data.storage.migrations.Migration17to18
import ru.ralvodex.switips.data.storage.migrations.Migration18to19
import ru.ralvodex.switips.data.storage.migrations.Migration19to20
import ru.ralvodex.switips.data.storage.migrations.Migration1to2
import ru.ralvodex.switips.data.storage.migrations.Migration20to21
import ru.ralvodex.switips.data.storage.migrations.Migration21to22
import ru.ralvodex.switips.data.storage.migrations.Migration22to23
import ru.ralvodex.switips.data.storage.migrations.Migration23to24
import ru.ralvodex.switips.data.storage.migrations.Migration24to25
import ru.ralvodex.switips.data.storage.migrations.Migration25to26
import ru.ralvodex.switips.data.storage.migrations.Migration26to27
import ru.ralvodex.switips.data.storage.migrations.Migration27to28
import ru.ralvodex.switips.data.storage.migrations.Migration28to29
import ru.ralvodex.switips.data.storage.migrations.Migration29to30
import ru.ralvodex.switips.data.storage.migrations.Migration2to3
import ru.ralvodex.switips.data.storage.migrations.Migration30to31
import ru.ralvodex.switips.data.storage.migrations.Migration31to32
import ru.ralvodex.switips.data.storage.migrations.Migration32to33
import ru.ralvodex.switips.data.storage.migrations.Migration33to34
import ru.ralvodex.switips.data.storage.migrations.Migration34to35
import ru.ralvodex.switips.data.storage.migrations.Migration35to36
import ru.ralvodex.switips.data.storage.migrations.Migration36to37
import ru.ralvodex.switips.data.storage.migrations.Migration37to38
import ru.ralvodex.switips.data.storage.migrations.Migration3to4
import ru.ralvodex.switips.data.storage.migrations.Migration4to5
import ru.ralvodex.switips.data.storage.migrations.Migration5to6
import ru.ralvodex.switips.data.storage.migrations.Migration6to7
import ru.ralvodex.switips.data.storage.migrations.Migration7to8
import ru.ralvodex.switips.data.storage.migrations.Migration8to9
import ru.ralvodex.switips.data.storage.migrations.Migration9to10

/**
 * The Context carries the ApplicationContext qualifier, which the factory turns into the string
 * name it uses to look the Context up.
 */
class AppDatabaseProvider(@ApplicationContext @JvmField val context: Context) : Provider<AppDatabase> {
    /**
     * Each call runs the builder again and returns a separate database object, and nothing here
     * caches it, so any reuse depends on how this binding is scoped. build() does not open the
     * file: migrations run, and can fail, on the first query rather than in this method.
     */
    override fun get(): AppDatabase {
        // In DEV builds, TRUNCATE uses a rollback journal instead of write-ahead logging, so
        // committed data lives in switips.db itself. AUTOMATIC lets Room choose, which means
        // write-ahead logging unless the device reports low RAM, where it also falls back to
        // TRUNCATE.
        val journalMode = if (BuildConfig.DEV) RoomDatabase.JournalMode.TRUNCATE else RoomDatabase.JournalMode.AUTOMATIC
        // Room keys migrations by start and end version, so the order of these calls does not
        // matter. A migration added later with the same pair replaces an earlier one, so
        // AppDatabase_Migrations entries win over hand-written ones. If AppDatabase declares
        // version 38, a file at version 35 runs 35to36, 36to37 and 37to38 in turn. Without a full
        // path and with no destructive fallback set, opening fails.
        return Room.databaseBuilder(context, AppDatabase::class.java, "switips.db")
            .setJournalMode(journalMode)
            .addMigrations(Migration1to2())
            .addMigrations(Migration2to3())
            .addMigrations(Migration3to4())
            .addMigrations(Migration4to5())
            .addMigrations(Migration5to6())
            .addMigrations(Migration6to7())
            .addMigrations(Migration7to8())
            .addMigrations(Migration8to9())
            .addMigrations(Migration9to10())
            .addMigrations(Migration10to11())
            .addMigrations(Migration11to12())
            .addMigrations(Migration12to13())
            .addMigrations(Migration13to14())
            .addMigrations(Migration14to15())
            .addMigrations(Migration15to16())
            .addMigrations(Migration16to17())
            .addMigrations(Migration17to18())
            .addMigrations(Migration18to19())
            .addMigrations(Migration19to20())
            .addMigrations(Migration20to21())
            .addMigrations(Migration21to22())
            .addMigrations(Migration22to23())
            .addMigrations(Migration23to24())
            .addMigrations(Migration24to25())
            .addMigrations(Migration25to26())
            .addMigrations(Migration26to27())
            .addMigrations(Migration27to28())
            .addMigrations(Migration28to29())
            .addMigrations(Migration29to30())
            .addMigrations(Migration30to31())
            .addMigrations(Migration31to32())
            .addMigrations(Migration32to33())
            .addMigrations(Migration33to34())
            .addMigrations(Migration34to35())
            .addMigrations(Migration35to36())
            .addMigrations(Migration36to37())
            .addMigrations(Migration37to38())
            .addMigrations(*AppDatabase_Migrations.build())
            .build()
    }
}
