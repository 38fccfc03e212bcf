/*
 * Wraps a partner adapter event so that it can be sent on as a start-shops event.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.switips.ui.shops.partnerlist.PartnerAdapterEvent

data class ItemEventClickStart(val partnerAdapterEvent: PartnerAdapterEvent) : StartShopsScreenEvent()
