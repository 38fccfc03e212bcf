/*
 * Event carrying the list of partners with promo counts from a page load.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoCount

data class LoadPageResult(
    val shopsListOnStartShops: List<PartnerWithPromoCount>
) : StartShopsScreenEvent()
