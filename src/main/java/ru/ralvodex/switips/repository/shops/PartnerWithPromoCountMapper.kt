/*
 * Success counterpart of PartnerWithPromoCountErrorMapper: pairs the shop with Result.success of
 * the response's data.campaigns_count, so both outcomes reach subscribers as the same
 * PartnerWithPromoCount type.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Function

import ru.ralvodex.switips.data.network.models.gql.CampaignsCountResponseNM
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoCount
import ru.ralvodex.switips.domain.entities.shops.Shop

internal class PartnerWithPromoCountMapper(
        private val shop: Shop
) : Function<CampaignsCountResponseNM, PartnerWithPromoCount> {

    override fun apply(promo: CampaignsCountResponseNM): PartnerWithPromoCount {
        return PartnerWithPromoCount(
                shop,
                Result.success(promo.data.campaigns_count)
        )
    }
}
