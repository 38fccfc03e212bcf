/*
 * Wraps a currency name as a plain value type.
 */
package ru.ralvodex.switips.domain.entities.converter

data class CurrencyData(val name: String)
