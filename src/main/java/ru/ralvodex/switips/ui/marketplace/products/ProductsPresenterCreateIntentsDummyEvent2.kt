/*
 * Maps every Unit emission to the DummyEvent object, so the input value is never read.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

internal object ProductsPresenterCreateIntentsDummyEvent2 : Function<Unit, DummyEvent> {
  override fun apply(unit: Unit): DummyEvent {
    return DummyEvent
  }
}
