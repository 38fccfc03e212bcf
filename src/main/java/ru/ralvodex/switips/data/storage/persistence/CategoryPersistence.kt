/*
 * Declares category storage: a bulk write, a lookup by id that returns a list, a clear, the latest
 * update time, and all categories as a Single or a live Flowable.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Flowable
import io.reactivex.Single

import ru.ralvodex.switips.data.storage.entities.CategorySM

interface CategoryPersistence {
    fun insertOrReplace(categories: List<CategorySM>)

    fun getById(id: String): List<CategorySM>

    fun clear()

    fun getAll(): Single<List<CategorySM>>

    fun getMostRecentUpdatedAt(): Long

    fun getAllLive(): Flowable<List<CategorySM>>
}
