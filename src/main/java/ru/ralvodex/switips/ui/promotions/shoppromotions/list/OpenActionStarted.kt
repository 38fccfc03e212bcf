/*
 * Screen event that carries the promotion whose action was opened.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions.list

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

data class OpenActionStarted(val promotion: Promotion) : ScreenEvent()
