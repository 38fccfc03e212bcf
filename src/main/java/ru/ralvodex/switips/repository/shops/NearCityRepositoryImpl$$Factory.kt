/*
 * Builds NearCityRepositoryImpl for Toothpick, taking SwitipsApi from the scope it is handed. Each
 * createInstance call constructs a new instance, and both annotation flags are false, so the type
 * is neither scoped nor a singleton.
 */
package ru.ralvodex.switips.repository.shops

import ru.ralvodex.switips.data.network.SwitipsApi
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `NearCityRepositoryImpl$$Factory` : Factory<NearCityRepositoryImpl> {
    override fun createInstance(scope: Scope): NearCityRepositoryImpl {
        return NearCityRepositoryImpl((getTargetScope(scope) as ScopeImpl).getInstance(SwitipsApi::class.java, null))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
