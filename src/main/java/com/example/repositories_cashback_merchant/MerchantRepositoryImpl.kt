/*
 * Loads merchant data from SwitipsApi and turns each partner record into a Merchant. The cashback
 * list first asks for the shop count, then fetches the partner pages one after another and wraps
 * each page in its own BaseForMerchant. A single-merchant lookup filters partners by website and
 * wraps all matches in one BaseForMerchant.
 */
package com.example.repositories_cashback_merchant

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import javax.inject.Inject
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.models.v2.PartnerBase
import ru.ralvodex.switips.domain.entities.analytic.ActivateEvent
import ru.ralvodex.switips.domain.entities.appextentions.BaseForMerchant
import ru.ralvodex.switips.domain.entities.appextentions.Merchant

class MerchantRepositoryImpl @Inject constructor(
    private val api: SwitipsApi

) : MerchantRepository {

    override fun getMerchantsForCashback(authorizationToken: String): Single<List<BaseForMerchant>> {

        return api.getShopsCount(mutableMapOf())
            .flatMap(Function {
                // one request per page of 100 shops; no pages when the count is unknown
                val lastPage = it.data.shops_count?.div(100) ?: -1
                val requestList: MutableList<Single<PartnerBase>> = mutableListOf()

                for (page in 0..lastPage) {
                    requestList.add(
                        api.getPartnerInfo(
                            hashMapOf(
                                "count" to "100",
                                "page" to page.toString()
                            )
                        )
                    )
                }

                // concatMap subscribes to the next page only after the previous one completes, so
                // pages arrive in order. An error on any page ends the whole result with that
                // error. With no requests, toList still emits an empty list.
                Flowable.fromIterable(requestList)
                    .concatMap(Function { single -> single.toFlowable() })
                    .map {
                        // Each page becomes one BaseForMerchant, so the list has one entry per
                        // page. A null page or data field makes the double-bang throw inside map,
                        // which reaches the subscriber as an error. takeIf with the elvis operator
                        // turns both null and empty text into an empty string. String templates
                        // render a null as the text null.
                        BaseForMerchant(
                            it!!.data!!.partners.map { basic ->
                                Merchant(
                                    basic.id.takeIf { it.isNotEmpty() } ?: "",
                                    basic.title?.takeIf { it.isNotEmpty() } ?: "",
                                    basic.slug,
                                    basic.website?.takeIf { it.isNotEmpty() } ?: "",
                                    basic.referral_link?.takeIf { it.isNotEmpty() } ?: "",
                                    if (basic.referral_link?.isEmpty() == true) "" else basic.referral_link
                                        ?: "",
                                    "${basic.cashback_percent}",
                                    "${basic.cashback_percent}",
                                    "${basic.cashback_amount}"
                                )
                            })
                    }.toList()
            })

    }

    override fun onActivateEvent(id: ActivateEvent): Single<String> {
        return api.onActivateEvent(id)
    }

    override fun getCurrentMerchant(id: String, authorizationToken: String): Single<BaseForMerchant> {
        // The id is sent inside literal double quotes, so shop.com goes out as "shop.com",
        // together with online=true.
        return api.getPartner(
            mapOf(
                "website" to "\"" + id + "\"",
                "online" to "true"
            )
        )
            .map {
                // Every returned partner goes into this one BaseForMerchant, using the same field
                // rules as the cashback list.
                BaseForMerchant(
                    it.data!!.partners.map { basic ->
                        Merchant(
                            basic.id.takeIf { it.isNotEmpty() } ?: "",
                            basic.title?.takeIf { it.isNotEmpty() } ?: "",
                            basic.slug,
                            basic.website?.takeIf { it.isNotEmpty() } ?: "",
                            basic.referral_link?.takeIf { it.isNotEmpty() } ?: "",
                            if (basic.referral_link?.isEmpty() == true) "" else basic.referral_link
                                ?: "",
                            "${basic.cashback_percent}",
                            "${basic.cashback_percent}",
                            basic.cashback_amount
                        )
                    })
            }
    }
}
