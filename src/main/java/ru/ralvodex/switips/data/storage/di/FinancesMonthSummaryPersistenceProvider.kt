/*
 * Adapts AppDatabase to a javax.inject Provider: each get() returns
 * roomDatabase.financesMonthSummaryPersistence(), letting Toothpick inject
 * FinancesMonthSummaryPersistence.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.FinancesMonthSummaryPersistence

class FinancesMonthSummaryPersistenceProvider @Inject constructor(
    val roomDatabase: AppDatabase
) : Provider<FinancesMonthSummaryPersistence> {
    override fun get(): FinancesMonthSummaryPersistence {
        return roomDatabase.financesMonthSummaryPersistence()
    }
}
