/*
 * Wraps each emitted Int in a new CountProductsChange, and zero or negative counts pass through
 * unchanged.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

internal object ProductsPresenterCreateIntentsCountProductsChange2 : Function<Int, CountProductsChange> {
  override fun apply(count: Int): CountProductsChange {
    return CountProductsChange(count)
  }
}
