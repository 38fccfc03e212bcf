/*
 * Adapts AppDatabase to a javax.inject Provider: each get() returns
 * roomDatabase.financesPersistence(), so Toothpick can inject FinancesPersistence.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.FinancesPersistence

class FinancesPersistenceProvider @Inject constructor(
    val roomDatabase: AppDatabase
) : Provider<FinancesPersistence> {
    override fun get(): FinancesPersistence {
        return roomDatabase.financesPersistence()
    }
}
