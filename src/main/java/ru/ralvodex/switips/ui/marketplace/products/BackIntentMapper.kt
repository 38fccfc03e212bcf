/*
 * Turns each Unit emission into the single BackStarted event value.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

private object BackIntentMapper : Function<Unit, BackStarted> {

  override fun apply(it: Unit) = BackStarted
}
