/*
 * Declares a promo code repository whose load methods return Completable and deliver their data
 * only through the two PublishRelay fields.
 */
package ru.ralvodex.switips.repository.promocode

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import ru.ralvodex.switips.domain.entities.promocode.Promocode
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

interface PromocodeRepository {
    val promocodeRelay: PublishRelay<Promocode>
    val promotionsRelay: PublishRelay<List<Promotion>>
    /**
     * number is the page index and size the page length, sent as page and count.
     */
    fun loadPage(size: Int, number: Int, isActive: Boolean): Completable
    fun loadPromocode(idAction: String): Completable
}
