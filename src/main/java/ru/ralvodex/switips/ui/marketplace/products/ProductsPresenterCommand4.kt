/*
 * Forwards the order of an UpdateOrderFilter event to productFilterModel.updateOrder. Any other
 * event fails the cast.
 */
package ru.ralvodex.switips.ui.marketplace.products

internal class ProductsPresenterCommand4(
    private val presenter: ProductsPresenter,
    private val event: ScreenEvent
) : Function0<Unit> {

  override fun invoke() = presenter.productFilterModel.updateOrder((event as UpdateOrderFilter).order)
}
