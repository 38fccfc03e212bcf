/*
 * Keeps the product filter in file-level variables and broadcasts changes through a relay. Each
 * update writes the new values when its Completable is subscribed, then rebuilds a filter from
 * those variables and pushes it to the relay. Since the state lives outside the class, all
 * instances share it.
 */
package ru.ralvodex.switips.data.storage.persistence

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import ru.ralvodex.switips.domain.entities.market.ProductFilter

class ProductFilterPersistenceImpl(
    private val preferences: AppPreferences,
    private val scheduler: AppSchedulers
) : ProductFilterPersistence {

    val updateRelay = PublishRelay.create<ProductFilter>()

    private fun pushCurrentFilterToUpdateRelay(): Completable = currentFilter()
        .flatMapCompletable {
            currentFilter().flatMapCompletable { filter -> Completable.fromAction { updateRelay.accept(filter) } }
        }

    private fun saveFilter(filter: ProductFilter) {
        currentSort = filter.order.name
        currentMinSum = filter.minSum
        currentMaxSum = filter.maxSum
        currentOnlyEco = filter.onlyEco
        currentOnlySale = filter.onlySale
        currentOnlyWithImage = filter.onlyWithImage
    }

    private fun saveOrder(order: ProductFilter.Order) {
        currentSort = order.name
    }

    /**
     * A null stored sort falls back to BY_POPULARITY; valueOf throws for a name that matches no
     * Order constant.
     */
    fun currentFilter(): Single<ProductFilter> = Single.just(
        ProductFilter(
            order = currentSort?.let { ProductFilter.Order.valueOf(it) } ?: ProductFilter.Order.BY_POPULARITY,
            minSum = currentMinSum,
            maxSum = currentMaxSum,
            onlyEco = currentOnlyEco,
            onlySale = currentOnlySale,
            onlyWithImage = currentOnlyWithImage
        )
    )

    /**
     * Single.just runs when filter() is called, so the first item is the state at that moment, not
     * at subscription.
     */
    override fun filter(): Observable<ProductFilter> = updateRelay
        .startWith(currentFilter().toObservable())

    /**
     * Saving comes before the push, so the emitted filter already holds the new values.
     */
    override fun updateFilter(filter: ProductFilter): Completable =
        Completable.fromAction { saveFilter(filter) }
            .andThen(pushCurrentFilterToUpdateRelay())

    override fun updateOrder(order: ProductFilter.Order): Completable =
        Completable.fromAction { saveOrder(order) }
            .andThen(pushCurrentFilterToUpdateRelay())
}
