package ru.ralvodex.switips.repository.promotions

import authentication.ServiceResponse
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

/**
 * Declares what MainModelImpl calls; the other relays and load calls are reached through
 * PromotionRepositoryImpl itself.
 */
interface PromotionRepository {
    val userPromotionsRelay: PublishRelay<List<Promotion>>

    fun loadUserPromotions(): Completable

    fun serviceInfo(): Observable<ServiceResponse>
}
