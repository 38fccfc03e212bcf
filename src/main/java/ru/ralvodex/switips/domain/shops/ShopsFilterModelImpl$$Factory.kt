/*
 * Builds ShopsFilterModelImpl for Toothpick. It reports no scope annotation, so it resolves in the
 * scope it is asked from and gets the filter, status and count repositories and the schedulers
 * there, all unnamed. It creates a new model on every call.
 */
package ru.ralvodex.switips.domain.shops

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.shops.FilterShopsCountRepository
import ru.ralvodex.switips.repository.shops.ShopsFilterRepository
import ru.ralvodex.switips.repository.status.StatusRepository
import toothpick.Factory
import toothpick.Scope

class `ShopsFilterModelImpl$$Factory` : Factory<ShopsFilterModelImpl> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): ShopsFilterModelImpl {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(ShopsFilterRepository::class.java, null)
        val param2 = targetScope.getInstance(StatusRepository::class.java, null)
        val param3 = targetScope.getInstance(FilterShopsCountRepository::class.java, null)
        val param4 = targetScope.getInstance(AppSchedulers::class.java, null)
        // Argument order must match the constructor: filter repository, status repository, count
        // repository, then schedulers.
        return ShopsFilterModelImpl(param1, param2, param3, param4)
    }

}
