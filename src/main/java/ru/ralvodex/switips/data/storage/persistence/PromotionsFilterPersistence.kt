/*
 * Declares the promotions filter, watched as an Observable and either replaced whole or changed by
 * category with an optional subcategory.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Completable
import io.reactivex.Observable

import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

interface PromotionsFilterPersistence {
    /**
     * Takes the same arguments as updateCategory but returns Unit rather than a Completable; both
     * accept a null subcategory.
     */
    fun saveCategory(
        category: Category,
        subcategory: Subcategory?
    )

    fun updateFilter(filter: PromotionsFilter): Completable

    fun filter(): Observable<PromotionsFilter>

    fun updateCategory(
        category: Category,
        subcategory: Subcategory?
    ): Completable

    fun clear()
}
