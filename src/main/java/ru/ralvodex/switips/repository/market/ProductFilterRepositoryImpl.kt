/*
 * Implements ProductFilterRepository by passing each of its three calls straight through to
 * ProductFilterPersistence, with no caching or transformation in between.
 */
package ru.ralvodex.switips.repository.market

import io.reactivex.Completable
import io.reactivex.Observable

import ru.ralvodex.switips.data.storage.persistence.ProductFilterPersistence
import ru.ralvodex.switips.domain.entities.market.ProductFilter

/**
 * The generated Toothpick factory constructs this class and supplies the persistence from the
 * injecting scope.
 */
class ProductFilterRepositoryImpl(
  val productFilterPersistence: ProductFilterPersistence
) : ProductFilterRepository {

  override fun filter(): Observable<ProductFilter> = productFilterPersistence.filter()

  override fun updateFilter(filter: ProductFilter): Completable = productFilterPersistence.updateFilter(filter)

  override fun updateOrder(order: ProductFilter.Order): Completable = productFilterPersistence.updateOrder(order)
}
