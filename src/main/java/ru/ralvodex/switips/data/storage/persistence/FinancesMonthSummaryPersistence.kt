/*
 * Declares monthly finance summary storage: a bulk set, a one-shot Single read per user, a live
 * Flowable read keyed by user and currency, and a clear.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Flowable
import io.reactivex.Single

import ru.ralvodex.switips.data.storage.entities.FinanceMonthSummarySM

interface FinancesMonthSummaryPersistence {
    fun set(finances: List<FinanceMonthSummarySM>)

    fun get(userId: String): Single<List<FinanceMonthSummarySM>>

    fun getLive(userId: String, currency: String): Flowable<List<FinanceMonthSummarySM>>

    fun clear()
}
