package ru.ralvodex.switips.domain.entities.serverconfig

/**
 * One server's id, description and its set of base URLs.
 */
data class ServerConfig(
    val id: String,
    val baseUrl: String,
    val api2BaseUrl: String,
    val gqlBaseUrl: String,
    val apiBackendBaseUrl: String,
    val description: String,
    val analyticUrl: String,
    val onlyBaseUrl: String
)
