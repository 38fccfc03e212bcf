/*
 * Declares card order storage limited to a bulk list write and a clear.
 */
package ru.ralvodex.switips.data.storage.persistence

import ru.ralvodex.switips.data.storage.entities.CardOrder2SM

interface CardOrder2Persistence {
    fun insertOrReplace(orders: List<CardOrder2SM>)

    fun clear()
}
