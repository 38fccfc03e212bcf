/*
 * Declares merchant storage: a bulk write, a Single read of one merchant by id, and a clear.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Single

import ru.ralvodex.switips.data.storage.entities.MerchantSM

interface MerchantPersistence {
    fun insertOrReplace(merchants: List<MerchantSM>)

    fun getMerchants(id: String): Single<MerchantSM>

    fun clear()
}
