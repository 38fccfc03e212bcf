/*
 * Token record for a user; every field may be null.
 */
package ru.ralvodex.switips.data.network.models.gql

data class UserTokenNM(
    val id: Int?,
    val user_id: Int?,
    val access_token: String?,
    val refresh_token: String?
)
