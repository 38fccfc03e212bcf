/*
 * Fetches promotions from SwitipsApi and publishes domain lists into three PublishRelay fields
 * that callers observe. The returned Completable only reports completion or failure. loadCampaign,
 * loadFilteredPromotions and searchPromotions first store the response through
 * PromotionPersistence and then emit, so a relay subscriber sees data that is already persisted.
 * loadUserPromotions only emits. serviceInfo maps its response and hands it back as an Observable.
 */
package ru.ralvodex.switips.repository.promotions

import authentication.ServiceResponse
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.promotionsToDomainModels
import ru.ralvodex.base.ui.core.util.promotionsToPagedNetworkModel
import ru.ralvodex.base.ui.core.util.promotionsToStorageModels
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.PromotionPersistence
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

class PromotionRepositoryImpl constructor(
    private val persistence: PromotionPersistence,
    private val api: SwitipsApi,
    private val schedulers: AppSchedulers
) : PromotionRepository {

    override val promotionsRelay: PublishRelay<List<Promotion>> = PublishRelay.create()
    override val filteredPromotionsRelay: PublishRelay<List<Promotion>> = PublishRelay.create()
    override val userPromotionsRelay: PublishRelay<List<Promotion>> = PublishRelay.create()

    override fun loadUserPromotions(): Completable {
        // An empty query map calls the same listing endpoint that PromocodeRepository.loadPage
        // pages, here without page, count or is_active.
        return api.listPromocodes(emptyMap())
            .subscribeOn(schedulers.io())
            .doOnSuccess(PromotionUserPromotionsConsumer(this))
            .ignoreElement()
    }

    override fun serviceInfo(): Observable<ServiceResponse> {
        // Platform and client version are passed as fixed literals. The response is converted by
        // PromotionServiceInfoMapper.
        return api.serviceRequest("android", "v2.0.394")
            .subscribeOn(schedulers.io())
            .map(PromotionServiceInfoMapper)
            .toObservable()
    }

    override fun loadCampaign(
        shopId: String
    ): Completable {
        return api.getPromotions(shopId)
            .subscribeOn(schedulers.io())
            .map {
                persistence.insertOrUpdate(it.promotionsToStorageModels())
                promotionsRelay.accept(it.promotionsToDomainModels())
            }
            .ignoreElement()
    }


    override fun loadFilteredPromotions(
        offset: Int,
        limit: Int,
        filter: PromotionsFilter
    ): Completable {
        // Unlike loadCampaign, this method and searchPromotions add no subscribeOn. The thread for
        // the request and for the doOnSuccess storage write is left to the API call and the
        // subscriber.
        return api.getPromotionsByFilter(filter.promotionsToPagedNetworkModel(offset, limit, ""))
            .doOnSuccess {
                persistence.insertOrUpdate(it.promotionsToStorageModels())
                filteredPromotionsRelay.accept(it.promotionsToDomainModels())
            }.ignoreElement()
    }

    override fun searchPromotions(
        offset: Int,
        limit: Int,
        name: String
    ): Completable {
        // Search starts from a default PromotionsFilter, so only offset, limit and name shape the
        // request.
        return api.getPromotionsByFilter(
            PromotionsFilter().promotionsToPagedNetworkModel(offset = offset, limit = limit, name = name)
        )
            .doOnSuccess {
                persistence.insertOrUpdate(it.promotionsToStorageModels())
                filteredPromotionsRelay.accept(it.promotionsToDomainModels())
            }.ignoreElement()
    }
}
