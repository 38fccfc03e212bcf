/*
 * Declares finance summary storage. set takes a single record, and reads select it by user and
 * currency as a Single or a live Flowable; clear empties it.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Flowable
import io.reactivex.Single

import ru.ralvodex.switips.data.storage.entities.FinanceSummarySM

interface FinancesSummaryPersistence {
    fun set(financesSummary: FinanceSummarySM)

    fun get(userId: String, currency: String): Single<FinanceSummarySM>

    fun getLive(userId: String, currency: String): Flowable<FinanceSummarySM>

    fun clear()
}
