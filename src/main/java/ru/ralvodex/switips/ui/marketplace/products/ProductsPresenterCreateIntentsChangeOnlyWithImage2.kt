/*
 * Wraps each emitted Boolean in ChangeOnlyWithImage and carries both true and false through
 * unchanged.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

internal object ProductsPresenterCreateIntentsChangeOnlyWithImage2 : Function<Boolean, ChangeOnlyWithImage> {
  override fun apply(enabled: Boolean): ChangeOnlyWithImage {
    return ChangeOnlyWithImage(enabled)
  }
}
