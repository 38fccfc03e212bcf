package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.switips.ui.marketplace.products.ProductsScreen.ViewState

private class ProductsPresenterCommand3(
    private val presenter: ProductsPresenter,
    private val state: ViewState,
    private val event: ScreenEvent
) : Function0<Unit> {

  /**
   * page.first decides whether the cache is cleared, and page.second is the page to load. Sort
   * order stays null.
   */
  override fun invoke() = state.let { presenter.marketModel.reloadProducts(sortOrder = null, categoryId = presenter.category?.id, page = (event as LoadNextPageStarted).page.second, clearCache = event.page.first, filter = it.filter) }
}
