/*
 * Builds AuthenticationModelImpl by resolving its three constructor dependencies from the scope
 * passed in, and reports no scope or singleton annotation.
 */
package ru.ralvodex.switips.domain.authentication

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.authentication.CityInFilterRepository
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `AuthenticationModelImpl$$Factory` : Factory<AuthenticationModelImpl> {
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
  override fun createInstance(scope: Scope): AuthenticationModelImpl {
    val targetScope = getTargetScope(scope)
    val param1: AuthenticationRepository
    val param2: CityInFilterRepository
    val param3: AppSchedulers
    (targetScope as ScopeImpl).let {
      // A null name requests the unnamed binding for each type, in constructor order.
      param1 = it.getInstance(AuthenticationRepository::class.java, null)
      param2 = it.getInstance(CityInFilterRepository::class.java, null)
      param3 = it.getInstance(AppSchedulers::class.java, null)
    }
    return AuthenticationModelImpl(
        param1,
        param2,
        param3
    )
  }
}
