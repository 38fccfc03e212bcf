/*
 * Opens the detail screen for the product of a ProductClick with a Fade transition. The route
 * context is named after the presenter's scope, and the function that navigate returns is invoked.
 */
package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapterEvent
import ru.ralvodex.switips.ui.routing.SwitipsRoute

internal class ProductsPresenterCommand2(
    private val presenter: ProductsPresenter,
    private val event: ScreenEvent
) : Function0<Unit> {

  /**
   * Both casts throw unless the event is a ChoiceProduct holding a ProductClick, and scope.name
   * must be a String.
   */
  override fun invoke() = presenter.router.navigate(SwitipsRoute.ProductDetailScreen((event as ChoiceProduct).product.let { it as ProductAdapterEvent.ProductClick }.product), RouteContext(presenter.scope.name as String, RouterTransitionType.Fade)).invoke()
}
