/*
 * Holds the refresh result: key, tokens and token time, all as nullable strings.
 */
package ru.ralvodex.switips.data.network.models

data class RefreshAuthResultNM(
    val key: String?,
    val access_token: String?,
    val access_token_time: String?,
    val refresh_token: String?
)
