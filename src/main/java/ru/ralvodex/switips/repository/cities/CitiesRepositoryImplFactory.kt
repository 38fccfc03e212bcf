/*
 * Toothpick factory for CitiesRepositoryImpl: createInstance takes a SwitipsApi from the scope
 * given by getTargetScope, which returns the scope passed in, and builds the repository with it.
 */
package ru.ralvodex.switips.repository.cities

import ru.ralvodex.switips.data.network.SwitipsApi
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `CitiesRepositoryImpl$$Factory` : Factory<CitiesRepositoryImpl> {

    override fun createInstance(scope: Scope): CitiesRepositoryImpl {
        val api: SwitipsApi
        api = (getTargetScope(scope) as ScopeImpl).getInstance(SwitipsApi::class.java, null)
        return CitiesRepositoryImpl(api)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
