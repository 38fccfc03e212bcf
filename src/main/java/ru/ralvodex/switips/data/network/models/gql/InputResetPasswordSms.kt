/*
 * Bundles phone, token and both password fields, each nullable and defaulting to null.
 */
package ru.ralvodex.switips.data.network.models.gql

data class InputResetPasswordSms (
    val phone : String? = null,
    val token : String? = null,
    val confirm_password : String? = null,
    val password : String? = null
)
