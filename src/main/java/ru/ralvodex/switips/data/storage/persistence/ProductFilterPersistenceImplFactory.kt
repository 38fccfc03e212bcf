/*
 * Toothpick factory that builds ProductFilterPersistenceImpl by resolving AppPreferences and
 * AppSchedulers from the scope it is given.
 */
package ru.ralvodex.switips.data.storage.persistence

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope

class `ProductFilterPersistenceImpl$$Factory` : Factory<ProductFilterPersistenceImpl> {
    override fun createInstance(scope: Scope): ProductFilterPersistenceImpl {
        val targetScope = getTargetScope(scope)
        return ProductFilterPersistenceImpl(
            preferences = targetScope.getInstance(AppPreferences::class.java),
            scheduler = targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Both flags are false, so the factory declares no scope or singleton annotation for the
     * instances it creates.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
