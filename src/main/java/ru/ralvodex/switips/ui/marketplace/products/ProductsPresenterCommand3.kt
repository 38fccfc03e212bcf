package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.switips.ui.marketplace.products.ProductsScreen.ViewState

internal class ProductsPresenterCommand3(
    private val presenter: ProductsPresenter,
    private val state: ViewState,
    private val event: ScreenEvent
) : Function0<Unit> {

  /**
   * Loads the requested page (number and size) of the category with the state's filter. The query
   * stays null.
   */
  override fun invoke() = state.let { presenter.marketModel.reloadProducts(null, presenter.category?.id, (event as LoadNextPageStarted).page.number, event.page.size, it.filter) }
}
