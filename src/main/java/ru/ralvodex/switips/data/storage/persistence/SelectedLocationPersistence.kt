/*
 * Declares the selected location: a synchronous remove, a Completable update and a one-shot Single
 * read.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Completable
import io.reactivex.Single

import ru.ralvodex.switips.domain.entities.location.Location

interface SelectedLocationPersistence {
    fun removeLocation(): Unit
    fun updateSelectedLocationCompletable(location: Location): Completable
    fun selectedLocationSingle(): Single<Location>
}
