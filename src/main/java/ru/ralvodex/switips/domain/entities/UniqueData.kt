/*
 * Contract for types that expose a string identifier through getUniqueId.
 */
package ru.ralvodex.switips.domain.entities

interface UniqueData {
    fun getUniqueId(): String
}
