/*
 * Holds a payment password and its repeated confirmation as plain strings.
 */
package ru.ralvodex.switips.domain.entities.paypass

data class SetupPaypass(val paypass: String, val confirm: String)
