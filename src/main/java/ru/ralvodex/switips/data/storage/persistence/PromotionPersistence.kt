/*
 * Declares promotion storage limited to a bulk insert-or-update and a clear.
 */
package ru.ralvodex.switips.data.storage.persistence

import ru.ralvodex.switips.data.storage.entities.PromotionSM

interface PromotionPersistence {
    fun insertOrUpdate(promotions: List<PromotionSM>)

    fun clear()
}
