/*
 * A Toothpick factory that builds ProfileSmsCodePresenter by resolving its four dependencies from
 * the scope it is given. It declares no scope annotations, so it is not a singleton.
 */
package ru.ralvodex.switips.ui.profile.sendsmscode

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name
class `ProfileSmsCodePresenter$$Factory` : Factory<ProfileSmsCodePresenter> {
  override fun createInstance(scope: Scope): ProfileSmsCodePresenter {
    // getTargetScope returns its argument, so dependencies come from the caller's scope.
    val targetScope = getTargetScope(scope)
    return ProfileSmsCodePresenter(
      targetScope.getInstance(ProfileModel::class.java),
      targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
      targetScope.getInstance(ResourceReader::class.java),
      targetScope.getInstance(AppSchedulers::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }
}
