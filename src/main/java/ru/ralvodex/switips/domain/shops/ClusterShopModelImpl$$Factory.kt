/*
 * Toothpick factory that builds a new ClusterShopModelImpl on each call. It takes the
 * ClusterShopRepository and AppSchedulers bound unnamed in the given scope and declares no scope
 * annotation.
 */
package ru.ralvodex.switips.domain.shops

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.shops.ClusterShopRepository
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `ClusterShopModelImpl$$Factory` : Factory<ClusterShopModelImpl> {
    override fun createInstance(scope: Scope?): ClusterShopModelImpl {
        // Both dependencies are read from the same ScopeImpl, and the cast requires the passed
        // scope to be one.
        val scopeImpl = getTargetScope(scope) as ScopeImpl
        val clusterShopRepository = scopeImpl.getInstance(ClusterShopRepository::class.java, null)
        val schedulers = scopeImpl.getInstance(AppSchedulers::class.java, null)


        return ClusterShopModelImpl(
            clusterShopRepository,
            schedulers
        )
    }
    override fun getTargetScope(scope: Scope?): Scope? = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
