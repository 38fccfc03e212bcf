/*
 * Injects CategoryPersistence by delegating to the AppDatabase held in roomDatabase, which is
 * asked again each time get runs.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.CategoryPersistence

class CategoryPersistenceProvider(
    @JvmField val roomDatabase: AppDatabase
) : Provider<CategoryPersistence> {
    override fun get(): CategoryPersistence = roomDatabase.categoryPersistence()
}
