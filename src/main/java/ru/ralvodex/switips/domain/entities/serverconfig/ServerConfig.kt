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
) {
    val serverId: String get() = id
}

/**
 * With the Java system property `switips.server` set (e.g. "http://127.0.0.1:8080"), every URL
 * keeps its path but goes to that origin instead.
 */
fun ServerConfig.withServerOverride(): ServerConfig {
    val origin = System.getProperty("switips.server")?.trimEnd('/') ?: return this
    fun String.moved() = trim().replaceFirst(Regex("^https?://[^/]+"), origin)
    return copy(baseUrl = baseUrl.moved(), api2BaseUrl = api2BaseUrl.moved(), gqlBaseUrl = gqlBaseUrl.moved(),
        apiBackendBaseUrl = apiBackendBaseUrl.moved(), analyticUrl = analyticUrl.moved(), onlyBaseUrl = onlyBaseUrl.moved())
}
