/*
 * Maps every Unit emission to the single CloseSort object and ignores the input.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

internal object ProductsPresenterCreateIntentsCloseSort2 : Function<Unit, CloseSort> {
  override fun apply(unit: Unit): CloseSort {
    return CloseSort
  }
}
