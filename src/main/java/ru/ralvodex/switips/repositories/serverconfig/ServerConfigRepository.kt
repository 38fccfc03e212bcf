/*
 * Contract for checking, storing and selecting the active server configuration.
 */
package ru.ralvodex.switips.repositories.serverconfig

import ru.ralvodex.switips.domain.entities.serverconfig.ServerConfig

interface ServerConfigRepository {
    val hasActiveServer: Boolean
    fun insertServer(config: ServerConfig)
    fun setActiveServer(config: ServerConfig)
}
