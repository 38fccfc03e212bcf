/*
 * Wraps a list of Merchant entries under the shops property.
 */
package ru.ralvodex.switips.domain.entities.appextentions

data class BaseForMerchant(val shops: List<Merchant>)
