/*
 * Holds a parsed response made of an optional data wrapper, an optional list of promocodes, and
 * for each promocode its campaign. Each campaign embeds a partner model reused from the v2
 * partners response. Every field at every level is nullable, so readers must null-check each step
 * from data down to campaign.
 */
package ru.ralvodex.switips.data.network.models.gql

import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.data.network.models.v2.PartnersResponseNM

data class ListPromocodesPageResponseNM(
    val data: ListPromocodesPageDataNM?
) {

    data class ListPromocodesPageDataNM(
        val promocodes: List<PromocodeNM>?
    ) {

        data class PromocodeNM(
            val id: Int?,
            val code: String?,
            val sent: Boolean?,
            val sent_at: LocalDateTime?,
            val pair_id: Int?,
            val user_id: Int?,
            val campaign_id: Int?,
            val campaign: CampaignNM?
        )
    }

    /**
     * Declared at the outer level rather than inside PromocodeNM, so it is referenced as
     * ListPromocodesPageResponseNM.CampaignNM.
     */
    data class CampaignNM(
        val id: Int?,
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
        val is_gold: Boolean?,
        val active: Boolean?,
        val promocode_type: String?
    )

}
