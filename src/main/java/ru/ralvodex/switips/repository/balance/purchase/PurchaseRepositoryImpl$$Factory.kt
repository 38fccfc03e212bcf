/*
 * Builds PurchaseRepositoryImpl for Toothpick. It resolves the API, the balance and authentication
 * repositories, the push-token persistence and the schedulers from the requesting scope. Neither
 * annotation flag is set and the target scope is returned as given. Single-instance behaviour
 * therefore comes only from the module binding. Resolving BalanceRepository here also creates that
 * repository first if the scope does not yet hold it.
 */
package ru.ralvodex.switips.repository.balance.purchase

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.FirebaseTokenPersistence
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.balance.BalanceRepository
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `PurchaseRepositoryImpl$$Factory` : Factory<PurchaseRepositoryImpl> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): PurchaseRepositoryImpl {
    // Any Scope that is not a ScopeImpl makes this cast throw.
    val targetScope = getTargetScope(scope) as ScopeImpl
    val api = targetScope.getInstance(SwitipsApi::class.java, null)
    val balanceRepository = targetScope.getInstance(BalanceRepository::class.java, null)
    val authRepository = targetScope.getInstance(AuthenticationRepository::class.java, null)
    val firebaseTokenPersistence = targetScope.getInstance(FirebaseTokenPersistence::class.java, null)
    val schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
    // Arguments are positional and must follow the constructor order.
    return PurchaseRepositoryImpl(api, balanceRepository, authRepository, firebaseTokenPersistence, schedulers)
  }
}
