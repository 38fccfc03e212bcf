/*
 * Error mapper for a promo-count request that pairs the shop with Result.failure of the throwable,
 * so the stream emits a PartnerWithPromoCount instead of terminating.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Function

import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoCount
import ru.ralvodex.switips.domain.entities.shops.Shop

internal class PartnerWithPromoCountErrorMapper(
        private val shop: Shop
) : Function<Throwable, PartnerWithPromoCount> {

    override fun apply(throwable: Throwable): PartnerWithPromoCount {
        return PartnerWithPromoCount(
                shop,
                Result.failure(throwable)
        )
    }
}
