/*
 * Models a promotions payload: a data wrapper around a campaign list, where each campaign has
 * nullable text fields, a partner, start and end dates, a rating, a view count and a gold flag.
 */
package ru.ralvodex.switips.data.network.models

import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.data.network.models.v2.PartnersResponseNM

data class PromotionsResponseNM(val data: DataCampaign) {

    data class DataCampaign(
        val campaigns: List<CampaignNM>?
    ) {

        data class CampaignNM(
            val id: String?,
            val name: String?,
            val condition: String?,
            val description: String?,
            val referral_link: String?,
            val partner: PartnersResponseNM.Data.Partner?,
            val start_date: LocalDateTime?,
            val end_date: LocalDateTime?,
            val promocode: String?,
            val rating: Float?,
            val image: String?,
            val views: Int?,
            val is_gold: Boolean?
            )
    }
}
