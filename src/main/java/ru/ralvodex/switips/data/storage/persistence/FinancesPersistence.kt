/*
 * Declares per-user finance entry storage with a bulk set, a one-shot Single read, a live Flowable
 * read and a clear.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Flowable
import io.reactivex.Single

import ru.ralvodex.switips.data.storage.entities.FinanceSM

interface FinancesPersistence {
    fun set(finances: List<FinanceSM>)

    fun get(userId: String): Single<List<FinanceSM>>

    fun getLive(userId: String): Flowable<List<FinanceSM>>

    fun clear()
}
