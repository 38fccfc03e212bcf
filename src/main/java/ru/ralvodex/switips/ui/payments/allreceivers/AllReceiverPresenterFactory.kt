/*
 * A Toothpick factory that builds AllReceiverPresenter by fetching each constructor dependency
 * from the scope it is given. Both annotation checks return false, so Toothpick neither caches the
 * presenter nor binds it to a scope, and each injection gets a new instance.
 */
package ru.ralvodex.switips.ui.payments.allreceivers

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.payments.CategoryPayment
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Factory
import toothpick.Scope

class `AllReceiverPresenter$$Factory` : Factory<AllReceiverPresenter> {

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  /**
   * getInstance returns a raw Router, so it is cast to the generic type the constructor expects;
   * generic arguments are erased at runtime, hence the suppressed warning.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): AllReceiverPresenter = with(getTargetScope(scope)) {
    AllReceiverPresenter(
      categoryPayment = getInstance(CategoryPayment::class.java),
      paymentsModel = getInstance(PaymentsModel::class.java),
      router = getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
      resourceReader = getInstance(ResourceReader::class.java),
      scope = getInstance(Scope::class.java),
      schedulers = getInstance(AppSchedulers::class.java)
    )
  }

  /**
   * Resolves from the caller's own scope, so every dependency must be reachable from it.
   */
  override fun getTargetScope(currentScope: Scope) = currentScope
}
