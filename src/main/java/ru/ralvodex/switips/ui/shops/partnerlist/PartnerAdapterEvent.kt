/*
 * Lists the events a partner list item can emit. PartnerClick, PromoListClick and AddressClick
 * carry only a partner id, and the rest carry a whole Promotion or Shop. The class is sealed, so
 * ItemClickHandler must handle all six.
 */
package ru.ralvodex.switips.ui.shops.partnerlist

import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

sealed class PartnerAdapterEvent {
    data class PartnerClick(val partnerId: String) : PartnerAdapterEvent()
    data class PromoListClick(val partnerId: String) : PartnerAdapterEvent()
    data class AddressClick(val partnerId: String) : PartnerAdapterEvent()
    data class PromoClick(val promo: Promotion) : PartnerAdapterEvent()
    data class FavoriteClick(val partner: Shop) : PartnerAdapterEvent()
    data class LoadPromoCount(val shop: Shop) : PartnerAdapterEvent()
}
