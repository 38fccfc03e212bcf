/*
 * Builds ConverterRepositoryImpl for the Toothpick container. It resolves the four constructor
 * dependencies from the requesting scope and passes them positionally. Both annotation flags
 * return false and the target scope is the given scope. So this factory adds no scoping of its
 * own, and the single instance per scope comes from the singletonInScope binding in
 * RepositoriesBalanceBindings.
 */
package ru.ralvodex.switips.repository.balance.converter

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.data.storage.persistence.BalancePersistence
import ru.ralvodex.switips.data.storage.persistence.ConverterPersistence
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `ConverterRepositoryImpl$$Factory` : Factory<ConverterRepositoryImpl> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  /**
   * Returns the caller's scope unchanged, so the dependencies are looked up where the request was
   * made.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): ConverterRepositoryImpl {
    // The cast assumes the scope is a ScopeImpl and fails with ClassCastException for any other
    // Scope implementation.
    val targetScope = getTargetScope(scope) as ScopeImpl
    // The null second argument asks for the unnamed binding of each type.
    val converterPersistence = targetScope.getInstance(ConverterPersistence::class.java, null)
    val balancePersistence = targetScope.getInstance(BalancePersistence::class.java, null)
    val authenticationPersistence = targetScope.getInstance(AuthenticationPersistence::class.java, null)
    val schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
    // Argument order must match the constructor: converter, balance, authentication, schedulers.
    return ConverterRepositoryImpl(converterPersistence, balancePersistence, authenticationPersistence,
        schedulers)
  }
}
