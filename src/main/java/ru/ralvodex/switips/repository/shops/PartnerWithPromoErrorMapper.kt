/*
 * Error mapper for a promotions request that keeps the shop and stores the throwable as
 * Result.failure, so a failed request still yields a PartnerWithPromo.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Function

import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.domain.entities.shops.Shop

internal class PartnerWithPromoErrorMapper(
        private val shop: Shop
) : Function<Throwable, PartnerWithPromo> {

    override fun apply(throwable: Throwable): PartnerWithPromo {
        return PartnerWithPromo(
                shop,
                Result.failure(throwable)
        )
    }
}
