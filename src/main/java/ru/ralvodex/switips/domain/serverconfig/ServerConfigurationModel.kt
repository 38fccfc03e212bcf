/*
 * Seeds the server configuration repository with its default servers.
 */
package ru.ralvodex.switips.domain.serverconfig

interface ServerConfigurationModel {
    fun seedServerConfigs()
}
