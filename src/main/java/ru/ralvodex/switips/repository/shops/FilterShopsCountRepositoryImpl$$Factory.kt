/*
 * Builds FilterShopsCountRepositoryImpl for Toothpick by taking its four dependencies from the
 * scope it is handed. Each call to createInstance constructs a new instance.
 */
package ru.ralvodex.switips.repository.shops

import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.ShopPersistenceWrapper
import ru.ralvodex.switips.repository.datamappers.shops.ShopsFilterMapper
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `FilterShopsCountRepositoryImpl$$Factory` : Factory<FilterShopsCountRepositoryImpl> {
    override fun createInstance(scope: Scope): FilterShopsCountRepositoryImpl {
        // getTargetScope returns the given scope unchanged, so every dependency resolves in the
        // caller's scope. The null name asks for the unnamed binding of each type.
        val targetScope = getTargetScope(scope) as ScopeImpl
        return FilterShopsCountRepositoryImpl(
                targetScope.getInstance(ShopsFilterMapper::class.java, null),
                targetScope.getInstance(SwitipsApi::class.java, null),
                targetScope.getInstance(ShopPersistenceWrapper::class.java, null),
                targetScope.getInstance(ShopRepository::class.java, null)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Both flags are false, so Toothpick does not treat this type as scoped or as a singleton in
     * its scope.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
