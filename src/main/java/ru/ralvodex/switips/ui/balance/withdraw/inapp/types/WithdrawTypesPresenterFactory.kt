/*
 * Toothpick factory that builds WithdrawTypesPresenter by looking up each constructor argument in
 * the scope it is given.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.types

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `WithdrawTypesPresenter$$Factory` : Factory<WithdrawTypesPresenter> {
  /**
   * Both annotation flags are false, so the presenter is not bound to a particular scope or kept
   * as a singleton there.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  /**
   * Returns the passed scope itself, so lookups happen there.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): WithdrawTypesPresenter {
    val scope = getTargetScope(scope)

    // Arguments are resolved by class with no name qualifier, in constructor order. The String
    // binding supplies the currency, and the raw Router lookup is cast to the generic type the
    // constructor expects.
    return WithdrawTypesPresenter(
      scope.getInstance(String::class.java, null),
      scope.getInstance(WithdrawModel::class.java, null),
      scope.getInstance(ResourceReader::class.java, null),
      scope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
      scope.getInstance(AppSchedulers::class.java, null)
    )
  }
}
