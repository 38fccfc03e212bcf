/*
 * Declares pinned currencies as an Observable list of strings, updated for a user from a Balance,
 * plus a clear.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Observable

import ru.ralvodex.switips.domain.entities.balance.Balance

interface PinnedCurrenciesPersistence {
    fun pinnedCurrencies(): Observable<List<String>>

    fun updatePinned(
        userId: String,
        balance: Balance
    )

    fun clear()
}
