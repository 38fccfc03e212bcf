/*
 * Seeds the server list. When the repository reports no active server, it inserts the production
 * and staging configs and then makes production the active one.
 */
package ru.ralvodex.switips.domain.serverconfig

import ru.ralvodex.base.ui.core.util.productionServerConfig
import ru.ralvodex.switips.domain.entities.serverconfig.ServerConfig
import ru.ralvodex.switips.repositories.serverconfig.ServerConfigRepository

class ServerConfigurationModelImpl(
    private val repository: ServerConfigRepository
) : ServerConfigurationModel {

    override fun seedServerConfigs() {
        // The whole seed runs only while hasActiveServer is false, so a call made while some
        // server is active changes nothing.
        if (!repository.hasActiveServer) {
            val productionConf = productionServerConfig()
            repository.insertServer(productionConf)
            // Staging is inserted alongside production but is not made active.
            val stagingConf = ServerConfig(
                id = "staging",
                baseUrl = "https://staging-site.shop-app.example/api/v1/app",
                api2BaseUrl = "https://staging-api.shop-app.example/app/v2",
                gqlBaseUrl = "https://staging-gql.shop-app.example/query",
                apiBackendBaseUrl = "https://staging-backend.shop-app.example",
                description = "Example Staging",
                analyticUrl = "https://www.partner-host.example:61582/",
                onlyBaseUrl = "https://staging-app.shop-app.example"
            )
            repository.insertServer(stagingConf)
            // productionServerConfig() is called again here, so the server set active is the
            // production config, not staging.
            val devConf = productionServerConfig()
            repository.setActiveServer(devConf)
        }
    }
}
