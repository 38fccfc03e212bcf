/*
 * Contract for the product filter: filter() streams the current ProductFilter, while updateFilter
 * and updateOrder submit changes without returning a result.
 */
package ru.ralvodex.switips.domain.market

import io.reactivex.Observable
import ru.ralvodex.base.domain.core.model.DummyModel
import ru.ralvodex.switips.domain.entities.market.ProductFilter

interface ProductFilterModel : DummyModel {

  fun filter(): Observable<ProductFilter>

  fun updateFilter(productFilter: ProductFilter)

  fun updateOrder(order: ProductFilter.Order)
}
