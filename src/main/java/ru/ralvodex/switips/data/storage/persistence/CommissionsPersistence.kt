/*
 * Declares commission storage: a live Flowable of all commissions, a bulk save-or-update, and a
 * clear.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Flowable

import ru.ralvodex.switips.data.storage.entities.CommissionSM

interface CommissionsPersistence {
    fun getAllLive(): Flowable<List<CommissionSM>>
    fun saveOrUpdate(commissions: List<CommissionSM>)
    fun clear()
}
