/*
 * A Toothpick factory that builds a new BalanceSelectedPresenter on each call. It gets the Scope
 * and AppSchedulers from the given scope. It declares no scope annotations and targets the root
 * scope.
 */
package ru.ralvodex.switips.ui.payments.balance

import ru.ralvodex.base.core.util.AppSchedulers
import toothpick.Factory
import toothpick.Scope

class `BalanceSelectedPresenter$$Factory` : Factory<BalanceSelectedPresenter> {

    override fun hasScopeAnnotation(): Boolean = false

    override fun getTargetScope(rootScope: Scope): Scope = rootScope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): BalanceSelectedPresenter = BalanceSelectedPresenter(
        scope.getInstance(Scope::class.java),
        scope.getInstance(AppSchedulers::class.java))

}
