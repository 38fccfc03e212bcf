/*
 * Replaces the filter with one that keeps only the current order, which defaults to BY_POPULARITY.
 * Every other field takes the ProductFilter constructor defaults.
 */
package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.switips.domain.entities.market.ProductFilter
import ru.ralvodex.switips.ui.marketplace.products.ProductsScreen.ViewState

internal class ProductsPresenterCommand5(
    private val presenter: ProductsPresenter,
    private val state: ViewState
) : Function0<Unit> {

  override fun invoke() = ProductFilter(order = state.filter?.order ?: ProductFilter.Order.BY_POPULARITY).let { presenter.productFilterModel.updateFilter(it) }
}
