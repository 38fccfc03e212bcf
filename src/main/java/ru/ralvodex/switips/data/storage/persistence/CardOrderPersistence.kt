/*
 * Declares card order storage limited to a bulk list write and a clear.
 */
package ru.ralvodex.switips.data.storage.persistence

import ru.ralvodex.switips.data.storage.entities.CardOrderSM

interface CardOrderPersistence {
    fun insertOrReplace(orders: List<CardOrderSM>)

    fun clear()
}
