/*
 * Declares server configuration storage: the active server as an Observable or a nullable
 * synchronous read, the server list, inserting and activating servers, and the push device token.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Observable

import ru.ralvodex.switips.domain.entities.serverconfig.ServerConfig

interface ServerConfigPersistence {
    fun getActiveServer(): Observable<ServerConfig>

    fun getActiveServerSync(): ServerConfig?

    fun getServerList(): Observable<List<ServerConfig>>

    fun getPushDeviceToken(): String

    fun hasActiveServer(): Boolean

    fun setActiveServer(config: ServerConfig)

    fun insertServer(config: ServerConfig)

    fun setPushDeviceToken(token: String): Observable<String>
}
