/*
 * Navigates to the products search screen for the presenter's category with a Fade transition. The
 * route context is named after the presenter's scope, and the returned function is invoked.
 */
package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.ui.routing.SwitipsRoute

internal class ProductsPresenterCommand7(
    private val presenter: ProductsPresenter
) : Function0<Unit> {

  override fun invoke() = presenter.router.navigate(SwitipsRoute.ProductsSearchScreen(presenter.category), RouteContext(presenter.scope.name as String, RouterTransitionType.Fade)).invoke()
}
