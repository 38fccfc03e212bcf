/*
 * Holds a country id, title and code, and EMPTY gives a shared blank instance.
 */
package ru.ralvodex.switips.domain.entities.profile

data class Country(val id: String, val title: String, val code: String) {
    companion object {
        val EMPTY = Country("", "", "")
    }
}
