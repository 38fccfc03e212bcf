/*
 * Nested data classes mirror a login reply shaped as data, then login, then two nullable token
 * strings.
 */
package ru.ralvodex.switips.data.network.models

data class LoginResponseNM(
    val data: DataLoginResponseNM
) {
    data class DataLoginResponseNM(
        val login: TokensResponseNM
    ) {
        data class TokensResponseNM(
            val access_token: String?,
            val refresh_token: String?
        )
    }
}
