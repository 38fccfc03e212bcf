package ru.ralvodex.switips.domain.serverconfig

import ru.ralvodex.base.ui.core.util.productionServerConfig
import ru.ralvodex.switips.domain.entities.serverconfig.ServerConfig
import ru.ralvodex.switips.repositories.serverconfig.ServerConfigRepository

class ServerConfigurationModelImpl(
    private val repository: ServerConfigRepository
) : ServerConfigurationModel {

    fun seedServerConfigs() {
        // Seeding runs only while no server is active, so later calls add nothing.
        if (!repository.hasActiveServer) {
            val productionConf = productionServerConfig()
            repository.add(productionConf)
            // Staging values are fixed here, while production values come from
            // productionServerConfig.
            val stagingConf = ServerConfig(
                name = "staging",
                restApiUrl = "https://staging-site.shop-app.example/api/v1/app",
                pdfReceiptUrl = "https://staging-api.shop-app.example/app/v2",
                gqlUrl = "https://staging-gql.shop-app.example/query",
                webUrl = "https://staging-backend.shop-app.example",
                appName = "Example Staging",
                db = "https://www.partner-host.example:61582/",
                apiUrl = "https://staging-app.shop-app.example"
            )
            repository.add(stagingConf)
            val devConf = productionServerConfig()
            repository.update(devConf)
        }
    }
}
