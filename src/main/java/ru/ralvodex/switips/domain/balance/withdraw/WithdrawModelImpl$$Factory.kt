/*
 * Creates WithdrawModelImpl for Toothpick, taking its three constructor dependencies from the
 * scope it is given. getTargetScope returns that scope unchanged, and both annotation checks
 * return false, so the model is bound neither to a scope of its own nor as a singleton there.
 */
package ru.ralvodex.switips.domain.balance.withdraw

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.balance.withdraw.WithdrawRepository
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by the "$$Factory" suffix of the class name
class `WithdrawModelImpl$$Factory` : Factory<ru.ralvodex.switips.domain.balance.withdraw.WithdrawModelImpl> {

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): ru.ralvodex.switips.domain.balance.withdraw.WithdrawModelImpl {
        val scopeInternal = getTargetScope(scope)
        // Lookups use no name qualifier and follow the constructor's order: withdraw repository,
        // authentication repository, schedulers.
        return ru.ralvodex.switips.domain.balance.withdraw.WithdrawModelImpl(
                (scopeInternal.getInstance(WithdrawRepository::class.java, null) as WithdrawRepository),
                (scopeInternal.getInstance(AuthenticationRepository::class.java, null) as AuthenticationRepository),
                (scopeInternal.getInstance(AppSchedulers::class.java, null) as AppSchedulers))
    }
}
