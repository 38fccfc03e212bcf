/*
 * Builds the ServerConfig named production from fixed strings.
 */
package ru.ralvodex.base.ui.core.util

import ru.ralvodex.switips.domain.entities.serverconfig.ServerConfig

fun productionServerConfig(): ServerConfig {
    // The arguments are positional, so their order must match ServerConfig's constructor
    // parameters.
    return ServerConfig(
        "production",
        "https://old.service.example/api/v1/app",
        "https://api.service.example/app/v2",
        "https://gql.service.example/query",
        "https://backend.service.example",
        "Service Production",
        "https://www.tracker.example:61582/",
        "https://service.example"
    )
}
