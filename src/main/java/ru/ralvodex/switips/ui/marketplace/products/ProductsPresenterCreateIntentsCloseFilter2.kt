/*
 * Maps every Unit emission to the same CloseFilter object and discards the input.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

internal object ProductsPresenterCreateIntentsCloseFilter2 : Function<Unit, CloseFilter> {
  override fun apply(unit: Unit): CloseFilter {
    return CloseFilter
  }
}
