/*
 * Holds a shop, cashback and currency as three immutable strings.
 */
package ru.ralvodex.switips.domain.entities.fiscal

data class QrInfo(
    val shop: String,
    val cashback: String,
    val currency: String
)
