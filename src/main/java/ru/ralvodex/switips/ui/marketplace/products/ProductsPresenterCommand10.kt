/*
 * Copies the state's sum range and its eco, sale and image flags into a new ProductFilter, then
 * hands that filter to productFilterModel.updateFilter.
 */
package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.switips.domain.entities.market.ProductFilter
import ru.ralvodex.switips.ui.marketplace.products.ProductsScreen.ViewState

internal class ProductsPresenterCommand10(
    private val presenter: ProductsPresenter,
    private val state: ViewState
) : Function0<Unit> {

  override fun invoke() {
    val it: ViewState = state
    // Order falls back to BY_POPULARITY when the state has no filter. The sums and flags are read
    // from the state itself, not from state.filter.
    val filter: ProductFilter = ProductFilter(order = it.filter?.order ?: ProductFilter.Order.BY_POPULARITY, maxSum = it.maxSum, minSum = it.minSum, onlyEco = it.onlyEco, onlySale = it.onlySale, onlyWithImage = it.onlyWithImage)
    presenter.productFilterModel.updateFilter(filter)
  }
}
