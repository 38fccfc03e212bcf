/*
 * Maps every Unit emission to the same BottomSheetFilterHided object and never reads the input
 * value.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

internal object ProductsPresenterCreateIntentsBottomSheetFilterHided2 : Function<Unit, BottomSheetFilterHided> {
  override fun apply(unit: Unit): BottomSheetFilterHided {
    return BottomSheetFilterHided
  }
}
