/*
 * Pairs a shop with a promotion-count load result of any type, keyed by the shop's id.
 */
package ru.ralvodex.switips.domain.entities.shops

import ru.ralvodex.switips.domain.entities.UniqueData

data class PartnerWithPromoCount(
    val partner: Shop,
    var promotionsCount: Result<Any?>
) : UniqueData {
    override fun getUniqueId(): String = partner.id

    companion object {
        val EMPTY = PartnerWithPromoCount(Shop.EMPTY, Result.success(null))
    }
}
