/*
 * Contract for saving lifestyle country ids and loading them back, possibly as null.
 */
package ru.ralvodex.switips.data.storage.persistence

interface LifeStylePersistence {

    fun loadLifestyleCountryIds(): List<Int>?

    fun saveLifestyleCountryIds(countryIds: List<String>)
}
