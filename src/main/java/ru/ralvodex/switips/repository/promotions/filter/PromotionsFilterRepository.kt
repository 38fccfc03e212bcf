/*
 * Declares the reactive contract for editing a promotions filter, by category and optional
 * subcategory or as a whole, and for loading its campaign count; the current filter is read by
 * subscribing to filter().
 */
package ru.ralvodex.switips.repository.promotions.filter

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

/**
 * What PromotionsFilterModelImpl calls.
 */
interface PromotionsFilterRepository {
    fun updateCategory(category: Category, subcategory: Subcategory?): Completable

    fun updateFilter(filter: PromotionsFilter): Completable

    /**
     * Returns only a Completable, so the count does not come back from this call itself.
     */
    fun loadCampaignsCount(filter: PromotionsFilter): Completable

    fun filter(): Observable<PromotionsFilter>
}
