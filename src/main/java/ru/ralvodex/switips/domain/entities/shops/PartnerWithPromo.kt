/*
 * Pairs a shop with the outcome of loading its promotions and uses the shop's id as its unique
 * key.
 */
package ru.ralvodex.switips.domain.entities.shops

import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

data class PartnerWithPromo(
    val partner: Shop,
    var promotions: Result<List<Promotion>>
) : UniqueData {
    override fun getUniqueId(): String = partner.id

    companion object {
        /**
         * Holds an empty shop with a successful empty promotion list.
         */
        val EMPTY = PartnerWithPromo(Shop.EMPTY, Result.success(emptyList()))
    }
}
