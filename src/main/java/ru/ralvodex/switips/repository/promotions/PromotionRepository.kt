/*
 * Declares the promotions repository. Its load and search methods return Completable and publish
 * lists through three PublishRelay fields. serviceInfo instead returns its ServiceResponse
 * directly.
 */
package ru.ralvodex.switips.repository.promotions

import authentication.ServiceResponse
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

/**
 * Declares what MainModelImpl and PromotionModelImpl call.
 */
interface PromotionRepository {
    val userPromotionsRelay: PublishRelay<List<Promotion>>
    val promotionsRelay: PublishRelay<List<Promotion>>
    /**
     * Filtered loading and name search both write here, so subscribers cannot tell which call
     * produced a list.
     */
    val filteredPromotionsRelay: PublishRelay<List<Promotion>>

    fun loadCampaign(shopId: String): Completable

    fun loadFilteredPromotions(offset: Int, limit: Int, filter: PromotionsFilter): Completable

    fun searchPromotions(offset: Int, limit: Int, name: String): Completable

    fun loadUserPromotions(): Completable

    fun serviceInfo(): Observable<ServiceResponse>
}
