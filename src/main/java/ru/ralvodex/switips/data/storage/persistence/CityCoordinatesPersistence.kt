/*
 * Declares city coordinate storage with a bulk write, a Single lookup of one city by id, a clear,
 * and a live Flowable of all cities.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Flowable
import io.reactivex.Single

import ru.ralvodex.switips.data.storage.entities.CityCoordinatesSM

interface CityCoordinatesPersistence {

    fun insertOrReplace(cites: List<CityCoordinatesSM>)

    fun getById(id: String): Single<CityCoordinatesSM>

    fun clear()

    fun getCities(): Flowable<List<CityCoordinatesSM>>

}
