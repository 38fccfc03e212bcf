/*
 * Wraps each PartnerAdapterEvent, unchanged, in a new ItemEventClickStart so adapter clicks can
 * enter the screen's event stream.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerAdapterEvent

internal class ItemEventClickMapper : Function<PartnerAdapterEvent, ItemEventClickStart> {
  companion object {
    val INSTANCE = ItemEventClickMapper()
  }
  override fun apply(t: PartnerAdapterEvent): ItemEventClickStart {
    return ItemEventClickStart(t)
  }
}
