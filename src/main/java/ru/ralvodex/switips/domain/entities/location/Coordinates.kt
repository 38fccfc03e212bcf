/*
 * Holds a latitude and longitude, either of which may be null.
 */
package ru.ralvodex.switips.domain.entities.location

data class Coordinates(
    val lat: Double?,
    val lng: Double?
) {
    companion object {
        /**
         * Shared preset with both coordinates missing.
         */
        val empty = Coordinates(null, null)
    }
}
