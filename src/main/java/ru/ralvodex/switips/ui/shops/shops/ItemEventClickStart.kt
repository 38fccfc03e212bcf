package ru.ralvodex.switips.ui.shops.shops

import ru.ralvodex.switips.ui.shops.partnerlist.PartnerAdapterEvent

/**
 * Screen event wrapping a partner adapter event raised by a list item.
 */
data class ItemEventClickStart(val partnerAdapterEvent: PartnerAdapterEvent) : ScreenEvent()
