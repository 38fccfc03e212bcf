/*
 * Promocode event; the presenter stores its promotion and loads the promocode by id.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

data class GetPromocode(val promotion: Promotion): PromocodeEvent()
