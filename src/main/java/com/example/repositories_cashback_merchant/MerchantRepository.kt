/*
 * Declares the merchant operations: sending an activation event, loading the cashback merchant
 * list and looking up one merchant by id, each delivered as an RxJava Single.
 */
package com.example.repositories_cashback_merchant

import io.reactivex.Single
import ru.ralvodex.switips.domain.entities.analytic.ActivateEvent
import ru.ralvodex.switips.domain.entities.appextentions.BaseForMerchant

interface MerchantRepository {

    fun onActivateEvent(id: ActivateEvent): Single<String>

    fun getMerchantsForCashback(authorizationToken: String): Single<List<BaseForMerchant>>

    fun getCurrentMerchant(id : String, authorizationToken: String): Single<BaseForMerchant>

}
