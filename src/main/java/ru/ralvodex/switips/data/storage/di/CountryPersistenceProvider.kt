/*
 * Adapts AppDatabase to a javax.inject Provider: each get() call returns the result of
 * roomDatabase.countryPersistence(), so Toothpick can serve CountryPersistence.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.CountryPersistence

class CountryPersistenceProvider @Inject constructor(
    val roomDatabase: AppDatabase
) : Provider<CountryPersistence> {
    override fun get(): CountryPersistence {
        return roomDatabase.countryPersistence()
    }
}
