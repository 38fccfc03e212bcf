/*
 * Builds PromotionsFilterModelImpl for Toothpick by pulling its three constructor arguments from
 * the scope; it adds no caching itself, so singleton behaviour comes from how the binding is
 * declared.
 */
package ru.ralvodex.switips.domain.promotions.filter

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.promotions.filter.PromotionsFilterRepository
import ru.ralvodex.switips.repository.status.StatusRepository

import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name
class `PromotionsFilterModelImpl$$Factory` : Factory<PromotionsFilterModelImpl> {

    override fun createInstance(scope: Scope): PromotionsFilterModelImpl {
        val targetScope = getTargetScope(scope)
        return PromotionsFilterModelImpl(
            targetScope.getInstance(PromotionsFilterRepository::class.java, null),
            targetScope.getInstance(StatusRepository::class.java, null),
            targetScope.getInstance(AppSchedulers::class.java, null)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        // Dependencies resolve in the scope the request came from, not in a parent one.
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

}
