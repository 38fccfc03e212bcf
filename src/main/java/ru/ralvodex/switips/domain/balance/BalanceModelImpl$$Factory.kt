/*
 * Builds BalanceModelImpl for the Toothpick injector. createInstance resolves the model's six
 * constructor dependencies from the scope that getTargetScope picks and passes them in the
 * constructor's order. The two flag methods tell the injector that no scope or singleton
 * annotation applies.
 */
package ru.ralvodex.switips.domain.balance

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.storage.persistence.FirebaseTokenPersistence
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.balance.BalanceRepository
import ru.ralvodex.switips.repository.balance.converter.ConverterRepository
import ru.ralvodex.switips.repository.profile.ProfileRepository

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `BalanceModelImpl$$Factory` : Factory<BalanceModelImpl> {
  override fun createInstance(scope: Scope): BalanceModelImpl {
    // getTargetScope returns its argument unchanged, so dependencies come from the calling scope.
    // The cast assumes that scope's concrete type is ScopeImpl.
    val targetScope = getTargetScope(scope) as ScopeImpl
    return BalanceModelImpl(
      targetScope.getInstance(BalanceRepository::class.java, null),
      targetScope.getInstance(AuthenticationRepository::class.java, null),
      targetScope.getInstance(ProfileRepository::class.java, null),
      targetScope.getInstance(ConverterRepository::class.java, null),
      targetScope.getInstance(FirebaseTokenPersistence::class.java, null),
      targetScope.getInstance(AppSchedulers::class.java, null)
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
