/*
 * Implements MerchantRepository by handing each of its three calls, with the same arguments, to
 * the injected MerchantRepositoryImpl and returning that Single as it is. Results and errors
 * therefore come straight from the API-backed implementation, and no step is added before or after
 * the call.
 */
package com.example.repositories_cashback_merchant

import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.switips.data.storage.persistence.MerchantPersistence
import ru.ralvodex.switips.domain.entities.analytic.ActivateEvent
import ru.ralvodex.switips.domain.entities.appextentions.BaseForMerchant

class MerchantRepositoryCache @Inject constructor(
    private val repository: MerchantRepositoryImpl,
    merchantPersistence: MerchantPersistence
) : MerchantRepository {

    override fun getMerchantsForCashback(authorizationToken: String): Single<List<BaseForMerchant>> {
        return  repository.getMerchantsForCashback(authorizationToken)
    }

    override fun getCurrentMerchant(id : String, authorizationToken: String): Single<BaseForMerchant> {
        return repository.getCurrentMerchant(id, authorizationToken)
    }

    override fun onActivateEvent(id: ActivateEvent): Single<String> {
        return repository.onActivateEvent(id)
    }
}
