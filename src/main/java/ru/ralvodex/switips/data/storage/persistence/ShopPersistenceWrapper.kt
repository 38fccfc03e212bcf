/*
 * Declares the shop storage operations: single and bulk inserts or updates, lookups by one or many
 * ids, the latest update time, filtered paging, counts split by online and offline flag, and
 * adding or removing favorites.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Flowable
import io.reactivex.Single
import ru.ralvodex.switips.data.storage.entities.ShopSM
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

interface ShopPersistenceWrapper {
    fun insertOrUpdate(shop: ShopSM)
    fun insertOrUpdate(shops: List<ShopSM>)
    fun shop(id: String): Flowable<ShopSM>
    fun shopByIds(ids: List<String>): List<ShopSM>
    fun getById(id: String): Single<ShopSM>
    fun getMostRecentUpdatedAt(): Long

    /**
     * In ShopPersistenceWrapperImpl the default empty name adds no title condition.
     */
    fun page(
        size: Int,
        number: Int,
        filter: ShopsFilter,
        name: String = ""
    ): Single<List<ShopSM>>

    fun count(
        filter: ShopsFilter
    ): Single<Int>

    fun countOnline(
        filter: ShopsFilter
    ): Single<Int>

    fun countOffline(
        filter: ShopsFilter
    ): Single<Int>

    fun addToFavorite(shopId: String)

    fun removeFromFavorite(shopId: String)

}
