/*
 * Declares finance filter storage watched as an Observable. updateFilter replaces the whole
 * filter; updateDateFromTo and updateTypeBonusCountry take no arguments and return Completable.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Completable
import io.reactivex.Observable

import ru.ralvodex.switips.domain.entities.finance.FinanceFilter

interface FinanceFilterPersistence {
    fun filter(): Observable<FinanceFilter>

    fun updateFilter(financeFilter: FinanceFilter): Completable

    fun updateDateFromTo(): Completable

    fun updateTypeBonusCountry(): Completable

    fun clear()
}
