/*
 * Toothpick factory that builds a ServerConfigurationModelImpl on each call. It gets the model's
 * ServerConfigRepository from the scope it is given.
 */
package ru.ralvodex.switips.domain.serverconfig

import ru.ralvodex.switips.repositories.serverconfig.ServerConfigRepository
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `ServerConfigurationModelImpl$$Factory` : Factory<ServerConfigurationModelImpl> {
    override fun createInstance(scope: Scope?): ServerConfigurationModelImpl {
        // The cast requires the scope to be a ScopeImpl, and the null name selects the unnamed
        // binding.
        val repository = (getTargetScope(scope) as ScopeImpl).getInstance(ServerConfigRepository::class.java, null)

        return ServerConfigurationModelImpl(
            repository
        )
    }
    override fun getTargetScope(scope: Scope?): Scope? = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
