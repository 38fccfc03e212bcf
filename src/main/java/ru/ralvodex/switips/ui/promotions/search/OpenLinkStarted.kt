/*
 * A data-class ScreenEvent that wraps one Promotion; only its type tells it apart from
 * OpenAllShopPromotionsStarted.
 */
package ru.ralvodex.switips.ui.promotions.search

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

data class OpenLinkStarted(val promotion: Promotion) : ScreenEvent()
