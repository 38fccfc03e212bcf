/*
 * Keeps the criteria of the state's filter but forces the order to BY_POPULARITY, then hands the
 * result to productFilterModel.updateFilter. With no filter in the state, every criterion is
 * passed as null.
 */
package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.switips.domain.entities.market.ProductFilter
import ru.ralvodex.switips.ui.marketplace.products.ProductsScreen.ViewState

internal class ProductsPresenterCommand6(
    private val presenter: ProductsPresenter,
    private val state: ViewState
) : Function0<Unit> {

  override fun invoke() = presenter.productFilterModel.updateFilter(ProductFilter(order = ProductFilter.Order.BY_POPULARITY, onlyEco = state.filter?.onlyEco, onlyWithImage = state.filter?.onlyWithImage, onlySale = state.filter?.onlySale, maxSum = state.filter?.maxSum, minSum = state.filter?.minSum))
}
