/*
 * Declares shop storage with single and bulk writes, a clear, the latest update time, lookups by
 * id, and favorite toggles.
 */
package ru.ralvodex.switips.data.storage.persistence

import androidx.sqlite.db.SupportSQLiteQuery

import io.reactivex.Flowable
import io.reactivex.Single

import ru.ralvodex.switips.data.storage.entities.ShopSM

interface ShopPersistence {
    fun insertOrUpdate(shops: List<ShopSM>)

    fun insertOrUpdate(shops: ShopSM)

    fun clear()

    fun getMostRecentUpdatedAt(): kotlin.Long

    /**
     * Filtering, order and paging come entirely from the caller's SupportSQLiteQuery; count and
     * shopByIds work the same way.
     */
    fun page(query: SupportSQLiteQuery): Single<List<ShopSM>>

    fun getById(id: String): Single<ShopSM>

    fun count(query: SupportSQLiteQuery): Single<Int>

    fun shop(id: String): Flowable<ShopSM>

    fun addToFavorite(shopId: String)

    fun removeFromFavorite(shopId: String)

    fun shopByIds(query: SupportSQLiteQuery): List<ShopSM>
}
