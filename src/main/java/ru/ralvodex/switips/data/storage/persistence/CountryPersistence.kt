/*
 * Declares country storage: a bulk write, a nullable list lookup by id, a clear, the latest update
 * time, and a live Flowable of all countries.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Flowable

import ru.ralvodex.switips.data.storage.entities.CountrySM

interface CountryPersistence {
    fun insertOrReplace(countries: List<CountrySM>)

    fun getById(id: String): List<CountrySM>?

    fun clear()

    fun getMostRecentUpdatedAt(): Long

    fun getAllLive(): Flowable<List<CountrySM>>
}
