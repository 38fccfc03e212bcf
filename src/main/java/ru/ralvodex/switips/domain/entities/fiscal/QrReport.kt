/*
 * Bundles a login, an email and a qr string into one immutable value.
 */
package ru.ralvodex.switips.domain.entities.fiscal

data class QrReport(
    val login: String,
    val email: String,
    val qr: String
)
