/*
 * Maps every Unit emission to the DummyEvent object, which is the same result that
 * ProductsPresenterCreateIntentsDummyEvent2 gives.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

internal object ProductsPresenterCreateIntentsDummyEvent22 : Function<Unit, DummyEvent> {
  override fun apply(unit: Unit): DummyEvent {
    return DummyEvent
  }
}
