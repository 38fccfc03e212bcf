/*
 * Stores a country with its update time, where the coordinates, code and partner registration flag
 * may be null.
 */
package ru.ralvodex.switips.data.storage.entities

data class CountrySM(val id: String,
                     val name: String,
                     val updatedAt: Long,
                     val lat: Double?,
                     val lng: Double?,
                     val code: String?,
                     val registrationPartnerAvailable: Boolean?)
