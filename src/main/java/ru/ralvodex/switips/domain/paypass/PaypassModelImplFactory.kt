/*
 * Builds PaypassModelImpl by resolving PaypassRepository and AppSchedulers from the given scope
 * and passing them to the constructor. getTargetScope returns that scope unchanged, and both
 * annotation checks return false, so whether one instance is shared depends on the binding, such
 * as the singletonInScope binding in DomainPaypassModule.
 */
package ru.ralvodex.switips.domain.paypass

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.paypass.PaypassRepository
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `PaypassModelImpl$$Factory` : Factory<PaypassModelImpl> {
    override fun createInstance(scope: Scope): PaypassModelImpl {
        val injectionScope = getTargetScope(scope) as ScopeImpl
        val repository = injectionScope.getInstance(PaypassRepository::class.java, null)
        val appSchedulers = injectionScope.getInstance(AppSchedulers::class.java, null)
        return PaypassModelImpl(repository, appSchedulers)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
