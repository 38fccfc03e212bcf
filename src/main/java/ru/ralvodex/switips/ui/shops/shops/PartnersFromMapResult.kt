/*
 * Screen event with partners found on the map and a total reported alongside them.
 */
package ru.ralvodex.switips.ui.shops.shops

import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo

data class PartnersFromMapResult(
    val partners: List<PartnerWithPromo>,
    val total: Int
) : ScreenEvent()
