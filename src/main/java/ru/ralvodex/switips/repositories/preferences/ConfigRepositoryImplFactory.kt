/*
 * Toothpick factory that builds ConfigRepositoryImpl from four dependencies looked up in the scope
 * it is given.
 */
package ru.ralvodex.switips.repositories.preferences

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence

import toothpick.Factory
import toothpick.Scope

class `ConfigRepositoryImpl$$Factory`: Factory<ConfigRepositoryImpl> {
    /**
     * Returns the scope unchanged, so the instance is built in whichever scope requests it.
     */
    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun createInstance(scope: Scope?): ConfigRepositoryImpl {
        // A null scope fails here with a NullPointerException before any lookup.
        val api = scope!!.getInstance(SwitipsApi::class.java) as SwitipsApi
        val serverConfigPersistence = scope.getInstance(ServerConfigPersistence::class.java) as ServerConfigPersistence
        val appPreferencesRepository = scope.getInstance(AppPreferencesRepository::class.java) as AppPreferencesRepository
        val appSchedulers = scope.getInstance(AppSchedulers::class.java) as AppSchedulers
        return ConfigRepositoryImpl(api, serverConfigPersistence, appPreferencesRepository, appSchedulers)
    }

    /**
     * Together with the next method, reports no scope annotation and no singleton marking for this
     * class.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
