/*
 * Wraps a token record two levels deep, under data then register.
 */
package ru.ralvodex.switips.data.network.models.gql

data class UserTokenResponseNM(
    val data: UserTokenRegisterNM
) {
    data class UserTokenRegisterNM(
        val register: UserTokenNM
    )
}
