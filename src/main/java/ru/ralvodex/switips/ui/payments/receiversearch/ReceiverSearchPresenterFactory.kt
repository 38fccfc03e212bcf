/*
 * Builds a ReceiverSearchPresenter for Toothpick by resolving each constructor dependency from one
 * scope. It looks up the Router by its raw class and casts it to the generic type the presenter
 * needs. It also uses the Scope instance bound in that scope. The factory reports no scope
 * annotation, so the presenter is not tied to a scope.
 */
package ru.ralvodex.switips.ui.payments.receiversearch

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.payments.CategoryPayment
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `ReceiverSearchPresenter$$Factory` : Factory<ReceiverSearchPresenter> {
  /**
   * The suppression covers the unchecked cast of the raw Router lookup to Router<SwitipsRoute, in
   * RouteContext>.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): ReceiverSearchPresenter {
    val targetScope = getTargetScope(scope)
    return ReceiverSearchPresenter(
      categoryPayment = targetScope.getInstance(CategoryPayment::class.java),
      paymentsModel = targetScope.getInstance(PaymentsModel::class.java),
      router = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, in RouteContext>,
      resourceReader = targetScope.getInstance(ResourceReader::class.java),
      scope = targetScope.getInstance(Scope::class.java),
      schedulers = targetScope.getInstance(AppSchedulers::class.java)
    )
  }

  /**
   * Returns the given scope unchanged, so every lookup above runs in the caller's scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Returning false means the presenter is not treated as a singleton in any scope.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
