/*
 * Maps every Unit emission to the same BottomSheetSortHided object, because the input carries no
 * data.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

internal object ProductsPresenterCreateIntentsBottomSheetSortHided2 : Function<Unit, BottomSheetSortHided> {
  override fun apply(unit: Unit): BottomSheetSortHided {
    return BottomSheetSortHided
  }
}
