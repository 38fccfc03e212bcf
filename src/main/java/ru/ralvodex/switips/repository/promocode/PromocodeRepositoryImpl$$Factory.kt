/*
 * Toothpick factory that builds a PromocodeRepositoryImpl from the SwitipsApi and AppSchedulers
 * bound in the requesting scope.
 */
package ru.ralvodex.switips.repository.promocode

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import toothpick.Factory
import toothpick.Scope

class `PromocodeRepositoryImpl$$Factory` : Factory<PromocodeRepositoryImpl> {

    override fun createInstance(scope: Scope): PromocodeRepositoryImpl {
        val targetScope = getTargetScope(scope)
        return PromocodeRepositoryImpl(
            switipsApi = targetScope.getInstance(SwitipsApi::class.java),
            schedulers = targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    /**
     * Returns the scope it is given, so both dependencies must be reachable from the caller's
     * scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * With both flags false, this factory returns a new repository with fresh relays on each
     * createInstance call.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
