/*
 * Turns each Unit emission into the single ApplyFilter event value.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.functions.Function

private object ApplyFilterMapper : Function<Unit, ApplyFilter> {

  override fun apply(it: Unit) = ApplyFilter
}
