/*
 * Stores the list of withdraw variant details, which can be saved or updated, watched live through
 * a Flowable, and cleared.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Flowable
import ru.ralvodex.switips.data.storage.entities.WithdrawVariantInfoSM

interface WithdrawVariantInfoPersistence {
    fun getAllLive(): Flowable<List<WithdrawVariantInfoSM>>
    fun saveOrUpdate(list: List<WithdrawVariantInfoSM>)
    fun clear()
}
