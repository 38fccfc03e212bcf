package ru.ralvodex.switips.repository.shops

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.shops.FilterQueryType
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

/**
 * Counts the shops a filter matches; the count arrives through observeCount.
 */
interface FilterShopsCountRepository {
    fun countShops(shopsFilter: ShopsFilter, filterQueryType: FilterQueryType): Completable
    fun observeCount(): Observable<Int>
}
