/*
 * Declares card storage limited to a bulk list write and a clear.
 */
package ru.ralvodex.switips.data.storage.persistence

import ru.ralvodex.switips.data.storage.entities.CardSM

interface CardPersistence {
    fun insertOrReplace(cards: List<CardSM>)

    fun clear()
}
