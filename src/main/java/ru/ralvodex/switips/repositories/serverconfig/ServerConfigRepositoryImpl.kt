/*
 * Backs ServerConfigRepository with a ServerConfigPersistence, and every member is a direct
 * pass-through.
 */
package ru.ralvodex.switips.repositories.serverconfig

import javax.inject.Inject

import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence
import ru.ralvodex.switips.domain.entities.serverconfig.ServerConfig

class ServerConfigRepositoryImpl @Inject constructor(
    private val persistence: ServerConfigPersistence
) : ServerConfigRepository {

    /**
     * This is a getter, so each read queries the persistence again instead of caching the answer.
     */
    override val hasActiveServer: Boolean get() = persistence.hasActiveServer()

    override fun insertServer(config: ServerConfig) {
        persistence.insertServer(config)
    }

    override fun setActiveServer(config: ServerConfig) {
        persistence.setActiveServer(config)
    }
}
