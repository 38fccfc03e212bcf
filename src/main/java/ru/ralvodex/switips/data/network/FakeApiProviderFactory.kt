/*
 * A Toothpick factory that builds FakeApiProvider from the scope it is given, without scope or
 * singleton annotations, and injects the unnamed GeoRepository binding.
 */
package ru.ralvodex.switips.data.network

import ru.ralvodex.switips.repository.geo.GeoRepository
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `FakeApiProvider$$Factory` :
    Factory<FakeApiProvider> {


    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun createInstance(scope: Scope?): FakeApiProvider {
        // The cast throws if the scope is null or is not a ScopeImpl.
        val targetScope = getTargetScope(scope) as ScopeImpl


        return FakeApiProvider(
            targetScope
                .getInstance(
                    GeoRepository::class.java,
                    null
                )
        )
    }
}
