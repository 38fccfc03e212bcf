/*
 * Stores a user's vouchers, which are read once or as a live Flowable, with the latest update
 * time, batch insert or replace, and clear.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Flowable
import ru.ralvodex.switips.data.storage.entities.VoucherSM

interface VoucherPersistence {
    fun getAllLive(userId: String): Flowable<List<VoucherSM>>
    fun getAll(userId: String): List<VoucherSM>
    fun getMostRecentUpdatedAt(userId: String): Long
    fun insertOrReplace(vouchers: List<VoucherSM>)
    fun clear()
}
