/*
 * Declares filter storage for the shop map on top of SelectedLocationPersistence. It streams a
 * ShopsFilter and has Completable updates for the whole filter, the category and the name search,
 * plus clear, but no country update.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

interface ShopsMapFilterPersistence :
    SelectedLocationPersistence {
    fun filter(): Observable<ShopsFilter>
    fun updateFilter(shopsFilter: ShopsFilter): Completable
    fun updateCategory(category: Category, subCategory: Subcategory?): Completable
    fun updateSearchByName(searchName: String?): Completable
    fun clear()
}
