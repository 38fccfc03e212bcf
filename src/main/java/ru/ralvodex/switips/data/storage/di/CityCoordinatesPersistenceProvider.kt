/*
 * Provides CityCoordinatesPersistence to Toothpick by calling the AppDatabase kept in room; no
 * result is stored, so each get call hits the database object again.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.CityCoordinatesPersistence

class CityCoordinatesPersistenceProvider(
    @JvmField val room: AppDatabase
) : Provider<CityCoordinatesPersistence> {
    override fun get(): CityCoordinatesPersistence {
        return room.cityCoordinatesPersistence()
    }
}
