/*
 * Declares the map screen's filter contract. Callers push filter, category, search name or flag
 * changes and ask for a shop count with a query type. They then read the filter, the count, the
 * count's loading state and count requests back as streams.
 */
package ru.ralvodex.switips.domain.shops

import io.reactivex.Observable
import ru.ralvodex.base.domain.core.model.DummyModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.shops.FilterQueryType
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

/**
 * The map's filter, the shop selected on the map and the debounced shops count.
 */
interface ShopsMapFilterModel: DummyModel {
    fun observeFilter(): Observable<ShopsFilter>
    fun updateFilter(filter: ShopsFilter)
    fun updateCategory(category: Category, subcategory: Subcategory?)
    fun updateSearchByName(searchName: String?)
    fun updateFilterFlag(filter: ShopsFilter, flag: Boolean)
    fun updateCount(filter: ShopsFilter, filterQueryType: FilterQueryType)
    fun shopsCount(): Observable<Int>
    fun countState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun countRequests(): Observable<Unit>
}
