/*
 * Declares order tracking storage: write one record, watch one order's tracking by its Int id as a
 * Flowable, and clear.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Flowable

import ru.ralvodex.switips.data.storage.entities.OrderTrackingSM

interface OrderTrackingPersistence {
    fun insertOrReplace(orderTracking: OrderTrackingSM)

    fun getLive(orderId: Int): Flowable<OrderTrackingSM>

    fun clear()
}
