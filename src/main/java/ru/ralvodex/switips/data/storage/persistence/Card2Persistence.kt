/*
 * Declares card storage limited to a bulk list write and a clear.
 */
package ru.ralvodex.switips.data.storage.persistence

import ru.ralvodex.switips.data.storage.entities.Card2SM

interface Card2Persistence {
    fun insertOrReplace(cards: List<Card2SM>)

    fun clear()
}
