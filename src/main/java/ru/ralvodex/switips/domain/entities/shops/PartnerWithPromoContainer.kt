/*
 * Groups partners and their promotions with a separately supplied total shop count.
 */
package ru.ralvodex.switips.domain.entities.shops

data class PartnerWithPromoContainer(
    val partners: List<PartnerWithPromo>,
    val totalShops: Int
)
