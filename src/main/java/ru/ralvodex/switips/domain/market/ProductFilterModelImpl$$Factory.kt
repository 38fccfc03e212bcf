/*
 * Toothpick factory that builds ProductFilterModelImpl from the ProductFilterRepository and
 * AppSchedulers it looks up in the scope it is given.
 */
package ru.ralvodex.switips.domain.market

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.market.ProductFilterRepository
import toothpick.Factory
import toothpick.Scope

class `ProductFilterModelImpl$$Factory` : Factory<ProductFilterModelImpl> {
    /**
     * This returns the same scope it receives, so the instance is created in whichever scope asks
     * for it.
     */
    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope) = ProductFilterModelImpl(
        productFilterRepository = scope.getInstance(ProductFilterRepository::class.java),
        schedulers = scope.getInstance(AppSchedulers::class.java)
    )

    /**
     * Both flags are false, so the class carries no singleton or scope annotation.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
