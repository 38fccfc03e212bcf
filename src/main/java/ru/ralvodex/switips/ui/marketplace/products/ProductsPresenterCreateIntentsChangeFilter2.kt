/*
 * Wraps each emitted ProductFilter in a new ChangeFilter, so every filter emission yields a
 * separate value.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.market.ProductFilter

internal object ProductsPresenterCreateIntentsChangeFilter2 : Function<ProductFilter, ChangeFilter> {
  override fun apply(filter: ProductFilter): ChangeFilter {
    return ChangeFilter(filter)
  }
}
