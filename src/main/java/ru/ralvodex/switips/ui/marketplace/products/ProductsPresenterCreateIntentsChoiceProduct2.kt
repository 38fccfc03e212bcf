/*
 * Wraps each ProductAdapterEvent unchanged in a new ChoiceProduct, so whatever the event carries
 * reaches the consumer as it is.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapterEvent

internal object ProductsPresenterCreateIntentsChoiceProduct2 : Function<ProductAdapterEvent, ChoiceProduct> {
  override fun apply(event: ProductAdapterEvent): ChoiceProduct {
    return ChoiceProduct(event)
  }
}
