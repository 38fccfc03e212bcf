/*
 * Wraps each emitted Boolean in ChangeOnlySale and keeps true and false exactly as received.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

internal object ProductsPresenterCreateIntentsChangeOnlySale2 : Function<Boolean, ChangeOnlySale> {
  override fun apply(enabled: Boolean): ChangeOnlySale {
    return ChangeOnlySale(enabled)
  }
}
