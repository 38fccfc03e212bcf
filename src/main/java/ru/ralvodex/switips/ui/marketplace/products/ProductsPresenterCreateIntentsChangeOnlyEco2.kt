/*
 * Wraps each emitted Boolean in a new ChangeOnlyEco and passes the value through unchanged.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

internal object ProductsPresenterCreateIntentsChangeOnlyEco2 : Function<Boolean, ChangeOnlyEco> {
  override fun apply(enabled: Boolean): ChangeOnlyEco {
    return ChangeOnlyEco(enabled)
  }
}
