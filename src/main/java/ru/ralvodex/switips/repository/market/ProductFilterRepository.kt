/*
 * Reads the current product filter as an Observable stream and changes either the whole filter or
 * only its Order, with each change returned as a Completable.
 */
package ru.ralvodex.switips.repository.market

import io.reactivex.Completable
import io.reactivex.Observable

import ru.ralvodex.switips.domain.entities.market.ProductFilter

interface ProductFilterRepository {
  fun filter(): Observable<ProductFilter>
  fun updateFilter(filter: ProductFilter): Completable
  fun updateOrder(order: ProductFilter.Order): Completable
}
