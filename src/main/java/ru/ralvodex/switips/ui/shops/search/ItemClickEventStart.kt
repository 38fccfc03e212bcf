/*
 * A ScreenEvent case that wraps one PartnerAdapterEvent from the partner list.
 */
package ru.ralvodex.switips.ui.shops.search

import ru.ralvodex.switips.ui.shops.partnerlist.PartnerAdapterEvent

internal data class ItemClickEventStart(val partnerAdapterEvent: PartnerAdapterEvent) : ScreenEvent()
