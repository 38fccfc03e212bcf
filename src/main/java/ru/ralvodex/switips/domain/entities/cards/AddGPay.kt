/*
 * Pairs a url and a token, either of which may be null.
 */
package ru.ralvodex.switips.domain.entities.cards

data class AddGPay(
    val url: String?,
    val token: String?
)
