/*
 * Holds the access token returned from sign-up, which is nullable and may be absent.
 */
package ru.ralvodex.switips.data.network.models

data class SignUpResponseNM(
    val access_token: String?
)
