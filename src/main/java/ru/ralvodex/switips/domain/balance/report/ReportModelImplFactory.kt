/*
 * Builds ReportModelImpl for Toothpick by resolving both repositories and the schedulers from the
 * given scope without names. It targets the same scope it is called with and reports no singleton
 * or scope annotation.
 */
package ru.ralvodex.switips.domain.balance.report

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.profile.ProfileRepository

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `ReportModelImpl$$Factory` : Factory<ReportModelImpl> {
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): ReportModelImpl {
    // The cast requires the scope to be a ScopeImpl.
    val targetScope = getTargetScope(scope) as ScopeImpl
    return ReportModelImpl(
      authRepository = targetScope.getInstance(AuthenticationRepository::class.java, null),
      profileRepository = targetScope.getInstance(ProfileRepository::class.java, null),
      schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
    )
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
