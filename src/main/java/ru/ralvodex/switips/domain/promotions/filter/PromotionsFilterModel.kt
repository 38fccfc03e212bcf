/*
 * Declares the promotion filter operations: update calls fire requests and return nothing, while
 * their outcomes arrive on the observe and state-change streams, which callers subscribe to
 * separately.
 */
package ru.ralvodex.switips.domain.promotions.filter

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

/**
 * What the promotion screens call; PromotionsFilterModelImpl implements it.
 */
interface PromotionsFilterModel {
    fun updateFilter(filter: PromotionsFilter)

    /**
     * A null subcategory is accepted.
     */
    fun updateCategory(category: Category, subcategory: Subcategory?)

    fun observeFilter(): Observable<PromotionsFilter>

    fun filterStateChanges(): Observable<LceStateGeneric<Unit, Throwable>>

    fun updateCount(filter: PromotionsFilter)

    fun countStateChanges(): Observable<LceStateGeneric<Unit, Throwable>>

    /**
     * Emits whether the current cashback status is Gold.
     */
    fun goldStatus(): Observable<Boolean>
}
