/*
 * Runs the load for a next-page request, but only when the previous state holds a shop filter. It
 * passes that page's number and size, plus the filter, to the shop model.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.switips.domain.shops.ShopModelImpl

internal class CommandReducerCommand8(
    private val presenter: StartShopsPresenter,
    private val prevState: StartShopsScreen.ViewState,
    private val event: StartShopsScreenEvent) : kotlin.Function0<kotlin.Any?> {
  
  override fun invoke(): Any? {
    val filter = prevState.shopFilter
    if (filter != null) {
      // Both casts throw ClassCastException if the presenter's model is not a ShopModelImpl or the
      // event is not a LoadNextPageStarted.
      val shopModel = presenter.shopsModel as ShopModelImpl
      val event = event as LoadNextPageStarted
      shopModel.loadPageWithPromo(event.page.number, event.page.size, filter)
    }
    return null
  }
}
