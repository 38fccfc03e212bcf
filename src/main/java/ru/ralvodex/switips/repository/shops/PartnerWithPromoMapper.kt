/*
 * Maps a promotions response for one shop into PartnerWithPromo by converting it with
 * promotionsToDomainModels and wrapping the result in Result.success. PartnerWithPromoErrorMapper
 * produces the failure form of the same type.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Function

import ru.ralvodex.base.ui.core.util.promotionsToDomainModels
import ru.ralvodex.switips.data.network.models.PromotionsResponseNM
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.domain.entities.shops.Shop

internal class PartnerWithPromoMapper(
        private val shop: Shop
) : Function<PromotionsResponseNM, PartnerWithPromo> {

    override fun apply(promo: PromotionsResponseNM): PartnerWithPromo {
        return PartnerWithPromo(
                shop,
                Result.success(promo.promotionsToDomainModels())
        )
    }
}
