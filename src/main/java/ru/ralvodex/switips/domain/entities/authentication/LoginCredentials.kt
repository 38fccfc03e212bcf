/*
 * Login input with username, password and device info; isDemo defaults to false when omitted.
 */
package ru.ralvodex.switips.domain.entities.authentication

data class LoginCredentials(
    val username: String,
    val password: String,
    val deviceInfo: String,
    val isDemo: Boolean = false
)
