/*
 * Builds a ProductFilter from the old state with newState's minSum in place, then sends it with
 * the category id to marketModel.updateFilterOrder.
 */
package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.switips.domain.entities.market.ProductFilter
import ru.ralvodex.switips.ui.marketplace.products.ProductsScreen.ViewState

internal class ProductsPresenterCommand11(
    private val presenter: ProductsPresenter,
    private val state: ViewState,
    private val newState: ViewState
) : Function0<Unit> {

  override fun invoke() {
    val it: ViewState = state
    // Only minSum comes from newState. With no filter in the state, order defaults to
    // BY_POPULARITY, and a null category passes a null id.
    val filter: ProductFilter = ProductFilter(order = it.filter?.order ?: ProductFilter.Order.BY_POPULARITY, maxSum = it.maxSum, minSum = newState.minSum, onlyEco = it.onlyEco, onlySale = it.onlySale, onlyWithImage = it.onlyWithImage)
    presenter.marketModel.updateFilterOrder(filter, presenter.category?.id)
  }
}
