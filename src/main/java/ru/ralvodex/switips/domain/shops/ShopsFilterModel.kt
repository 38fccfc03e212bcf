/*
 * Declares the shop list filter. Update methods take a new or current ShopsFilter, and
 * observeFilter, observeCount and the state streams report results. Each default method forwards
 * to one of the abstract update methods, so an implementation supplies only those.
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
 * The shop list filter; ShopsFilterModelImpl implements it. applyFilter, changeCategory, setNearby
 * and setSwitplanet are the names some screens use for updateFilter, updateCategory, updateOrder
 * and updateFilterFlag.
 */
interface ShopsFilterModel : DummyModel {
    fun observeFilter(): Observable<ShopsFilter>
    fun observeFilterState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun observeCount(): Observable<Int>
    fun countState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun goldStatus(): Observable<Boolean>
    fun updateFilter(newFilter: ShopsFilter)
    /**
     * isSwitplanctShecked is the new flag value applied to the given filter.
     */
    fun updateFilterFlag(filter: ShopsFilter, isSwitplanctShecked: Boolean)
    fun updateCategory(newCategory: Category, newSubcategory: Subcategory?)
    fun updateOrder(oldFilter: ShopsFilter, newValue: Boolean)
    /**
     * updateCount receives the filter to count with and the FilterQueryType of the query.
     */
    fun updateCount(filter: ShopsFilter, filterQueryType: FilterQueryType)
    fun applyFilter(filter: ShopsFilter) = updateFilter(filter)
    /**
     * Resetting sends a ShopsFilter built with its default values.
     */
    fun resetFilter() = updateFilter(ShopsFilter())
    /**
     * Flips isFavorite on a copy and keeps every other field; for example, a filter with
     * isFavorite false is sent with true.
     */
    fun showFavorites(filter: ShopsFilter) = updateFilter(filter.copy(isFavorite = !filter.isFavorite))
    fun changeCategory(category: Category, subcategory: Subcategory?) = updateCategory(category, subcategory)
    /**
     * The current filter goes along with the flag, so updateOrder applies the flag to that filter
     * rather than to one it holds.
     */
    fun setNearby(filter: ShopsFilter, nearby: Boolean) = updateOrder(filter, nearby)
    fun setSwitplanet(filter: ShopsFilter, switplanet: Boolean) = updateFilterFlag(filter, switplanet)
}
