/*
 * Maps each Unit emission to the single SwitplanetPress object.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function

internal class SwitplanetPressMapper : Function<Unit, SwitplanetPress> {
  companion object {
    val INSTANCE = SwitplanetPressMapper()
  }
  override fun apply(t: Unit): SwitplanetPress {
    return SwitplanetPress
  }
}
