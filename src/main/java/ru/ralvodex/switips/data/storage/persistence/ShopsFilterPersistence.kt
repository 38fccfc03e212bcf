/*
 * Declares storage for the shop list filter on top of SelectedLocationPersistence. filter streams
 * the current ShopsFilter, and each update returns a Completable for replacing the whole filter or
 * changing its category, name search or country. clear returns nothing.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.domain.entities.shops.country.Country

interface ShopsFilterPersistence :
    SelectedLocationPersistence {
    fun filter(): Observable<ShopsFilter>
    fun updateFilter(shopsFilter: ShopsFilter): Completable
    fun updateCategory(category: Category, subcategory: Subcategory?): Completable
    fun updateSearchByName(searchName: String?): Completable
    fun updateCountry(country: Country): Completable
    fun clear()
}
