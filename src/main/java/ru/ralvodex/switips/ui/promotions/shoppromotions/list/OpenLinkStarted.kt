/*
 * Screen event that carries the promotion whose link should be opened.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions.list

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

data class OpenLinkStarted(val promotion: Promotion) : ScreenEvent()
