/*
 * Holds a single nullable login_or_email string, null when absent.
 */
package ru.ralvodex.switips.data.network.models.gql

data class TranslateResponseInfoNM(
    val login_or_email: String?
)
