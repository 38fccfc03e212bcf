/*
 * Event marking that opening the given shop from the list began.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.list

import ru.ralvodex.switips.domain.entities.shops.Shop

internal data class OpenShopStarted(val shop: Shop) : ScreenEvent()
