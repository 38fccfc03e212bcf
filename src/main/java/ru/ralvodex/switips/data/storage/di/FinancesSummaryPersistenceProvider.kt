/*
 * Adapts AppDatabase to a javax.inject Provider: each get() returns
 * roomDatabase.financesSummaryPersistence(), letting Toothpick inject FinancesSummaryPersistence.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.FinancesSummaryPersistence

class FinancesSummaryPersistenceProvider @Inject constructor(
    val roomDatabase: AppDatabase
) : Provider<FinancesSummaryPersistence> {
    override fun get(): FinancesSummaryPersistence {
        return roomDatabase.financesSummaryPersistence()
    }
}
