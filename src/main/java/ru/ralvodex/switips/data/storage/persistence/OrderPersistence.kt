/*
 * Declares per-user order storage: a bulk write, a synchronous list read, a clear, the user's
 * latest update time, and a live Flowable of orders.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Flowable

import ru.ralvodex.switips.data.storage.entities.OrderSM

interface OrderPersistence {
    fun insertOrReplace(orders: List<OrderSM>)

    fun getAll(userId: String): List<OrderSM>

    fun clear()

    fun getMostRecentUpdatedAt(userId: String): Long

    fun getAllLive(userId: String): Flowable<List<OrderSM>>
}
