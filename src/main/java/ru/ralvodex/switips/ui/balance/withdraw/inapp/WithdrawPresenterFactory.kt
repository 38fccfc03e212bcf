/*
 * Builds WithdrawPresenter for Toothpick injection. Every constructor argument is looked up by
 * class alone, with a null name, in the scope passed in, and is passed in the constructor's order.
 * The factory reports no singleton or scope annotation, so it gives no cached instance and each
 * createInstance call constructs a new presenter.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModel
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `WithdrawPresenter$$Factory` : Factory<WithdrawPresenter> {
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * Returns the caller's scope unchanged, so every lookup below uses the injecting scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): WithdrawPresenter {
    val targetScope = getTargetScope(scope)
    // The currency is the unnamed String binding, so the scope must provide exactly that string.
    val param1 = (targetScope as ScopeImpl).getInstance(String::class.java, null)
    // The presenter uses this scope's name as its route context and session key.
    val param2 = targetScope.getInstance(Scope::class.java, null)
    // Fetched by raw class and cast. Generic types are erased, so a Router with other type
    // arguments is not caught here.
    val param3 = targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>
    val param4 = targetScope.getInstance(BalanceModel::class.java, null)
    val param5 = targetScope.getInstance(WithdrawModel::class.java, null)
    val param6 = targetScope.getInstance(ResourceReader::class.java, null)
    val param7 = targetScope.getInstance(ProfileModel::class.java, null)
    val param8 = targetScope.getInstance(AppSchedulers::class.java, null)

    // Argument order must match the constructor: currency, scope, router, balance, withdraw,
    // resources, profile, schedulers.
    return WithdrawPresenter(param1, param2, param3, param4, param5, param6, param7, param8)
  }
}
