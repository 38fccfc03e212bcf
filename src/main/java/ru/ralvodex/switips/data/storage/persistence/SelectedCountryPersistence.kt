/*
 * Declares the selected country id, watched as a String or as whether one is selected, and updated
 * through a Completable.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Completable
import io.reactivex.Observable

interface SelectedCountryPersistence {
    fun isCountrySelected(): Observable<Boolean>

    fun updateSelectedCountryId(countryId: String): Completable

    fun selectedCountryId(): Observable<String>
}
