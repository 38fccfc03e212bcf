/*
 * Lets a Toothpick module resolve requests for ServerConfigRepository to
 * ServerConfigRepositoryImpl, the only binding this object adds.
 */
package ru.ralvodex.switips.repositories.serverconfig.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repositories.serverconfig.ServerConfigRepository
import ru.ralvodex.switips.repositories.serverconfig.ServerConfigRepositoryImpl
import toothpick.config.Module

object RepositoriesServerConfigBindings : ToothpickModuleBindings {
    /**
     * The module comes from the caller; this method only adds the binding to it.
     */
    override fun bindInto(module: Module) {
        module.bind(ServerConfigRepository::class.java).to(ServerConfigRepositoryImpl::class.java)
    }
}
