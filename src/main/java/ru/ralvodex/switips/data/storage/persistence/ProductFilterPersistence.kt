/*
 * Contract for product filter state: observe the filter as a stream, and change either the whole
 * filter or only its sort order, each as a Completable.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Completable
import io.reactivex.Observable

import ru.ralvodex.switips.domain.entities.market.ProductFilter

interface ProductFilterPersistence {

    fun filter(): Observable<ProductFilter>

    fun updateFilter(filter: ProductFilter): Completable

    fun updateOrder(order: ProductFilter.Order): Completable
}
