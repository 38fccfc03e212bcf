/*
 * Pairs a city id with its title, and EMPTY gives a shared blank instance.
 */
package ru.ralvodex.switips.domain.entities.profile

data class City(val id: String, val title: String) {
    companion object {
        val EMPTY = City("", "")
    }
}
