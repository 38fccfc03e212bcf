/*
 * Toothpick module that binds the server config repository and model interfaces to their
 * implementations. Each is a singleton in the scope that installs this module, so the model gets
 * the one repository that others in that scope share.
 */
package ru.ralvodex.switips.domain.serverconfig.di

import ru.ralvodex.switips.domain.serverconfig.ServerConfigurationModel
import ru.ralvodex.switips.domain.serverconfig.ServerConfigurationModelImpl
import ru.ralvodex.switips.repositories.serverconfig.ServerConfigRepository
import ru.ralvodex.switips.repositories.serverconfig.ServerConfigRepositoryImpl
import toothpick.config.Module

class DomainServerConfigModule : Module() {
    init {
        bind(ServerConfigRepository::class.java).to(ServerConfigRepositoryImpl::class.java).singletonInScope()
        bind(ServerConfigurationModel::class.java).to(ServerConfigurationModelImpl::class.java).singletonInScope()
    }
}
