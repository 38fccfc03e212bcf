/*
 * Toothpick factory that builds GeoRepositoryImpl. It takes the Application bound under the
 * ApplicationContext annotation name from the given scope, and it reports neither a singleton nor
 * a scope annotation.
 */
package ru.ralvodex.switips.repository.geo

import android.app.Application
import toothpick.Factory
import toothpick.Scope

class `GeoRepositoryImpl$$Factory` : Factory<GeoRepositoryImpl> {
    override fun createInstance(scope: Scope): GeoRepositoryImpl {
        val appContext = getTargetScope(scope)
            .getInstance(Application::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext")
        return GeoRepositoryImpl(appContext)
    }

    /**
     * Returns the passed scope, so the Application is resolved in whichever scope requests the
     * repository.
     */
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
