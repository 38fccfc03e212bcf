/*
 * Passes the product of a FavoriteProductClick to marketModel.selectProduct. The event must be a
 * ChoiceProduct holding that click, or one of the casts throws.
 */
package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapterEvent

internal class ProductsPresenterCommand1(
    private val presenter: ProductsPresenter,
    private val event: ScreenEvent
) : Function0<Unit> {

  override fun invoke() = presenter.marketModel.selectProduct((event as ChoiceProduct).product.let { it as ProductAdapterEvent.FavoriteProductClick }.product)
}
