/*
 * Contract for reading and changing the shops filter: each update method returns a Completable,
 * and observeFilter emits the filter as an Observable.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

/**
 * Repository interface describing API for interaction with shops filter
 */
interface ShopsFilterRepository {
    fun updateFilter(shopsFilter: ShopsFilter): Completable

    /**
     * subcategory is nullable, so a category can be set without choosing a subcategory.
     */
    fun updateCategory(category: Category, subcategory: Subcategory?): Completable

    /**
     * The id may be null here, unlike the id in ShopsMapFilterRepository.
     */
    fun updateCategoryById(id: String?): Completable

    fun observeFilter(): Observable<ShopsFilter>
}
