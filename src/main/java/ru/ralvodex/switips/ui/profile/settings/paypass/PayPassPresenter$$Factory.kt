/*
 * Builds a PayPassPresenter for Toothpick on each request, taking its profile, resources,
 * preferences, router and schedulers from the requesting scope.
 */
package ru.ralvodex.switips.ui.profile.settings.paypass

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `PayPassPresenter$$Factory` : Factory<PayPassPresenter> {

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): PayPassPresenter {
    val targetScope = getTargetScope(scope)
    // Arguments are positional and must keep the constructor's parameter order. The Router is
    // found by its raw class, so its cast to Router<SwitipsRoute, RouteContext> is unchecked.
    return PayPassPresenter(
      targetScope.getInstance(ProfileModel::class.java),
      targetScope.getInstance(ResourceReader::class.java),
      targetScope.getInstance(AppPreferencesModel::class.java),
      targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
      targetScope.getInstance(AppSchedulers::class.java)
    )
  }

  /**
   * This flag and hasScopeAnnotation are both false, so no instance is cached and each lookup
   * builds a new presenter.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
