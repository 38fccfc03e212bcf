/*
 * Builds ShopsMapFilterModelImpl for Toothpick by looking up its four constructor dependencies by
 * class, with no name qualifier. The lookups run in the scope returned by getTargetScope, which is
 * the caller's own scope.
 */
package ru.ralvodex.switips.domain.shops

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.shops.FilterShopsCountRepository
import ru.ralvodex.switips.repository.shops.ShopsMapFilterRepository
import ru.ralvodex.switips.repository.status.StatusRepository
import toothpick.Factory
import toothpick.Scope

// Toothpick locates factories by the "$$Factory" class name suffix.
internal class `ShopsMapFilterModelImpl$$Factory` : Factory<ShopsMapFilterModelImpl> {

    override fun createInstance(scope: Scope): ShopsMapFilterModelImpl {
        val targetScope = getTargetScope(scope)
        return ShopsMapFilterModelImpl(
                targetScope.getInstance(ShopsMapFilterRepository::class.java, null),
                targetScope.getInstance(StatusRepository::class.java, null),
                targetScope.getInstance(FilterShopsCountRepository::class.java, null),
                targetScope.getInstance(AppSchedulers::class.java, null)
        )
    }

    /**
     * Returning false marks the model as not bound to an annotated scope.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Returning false means Toothpick is not told to keep a single provided instance in the scope.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
