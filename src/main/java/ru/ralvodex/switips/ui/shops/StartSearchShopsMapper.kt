/*
 * Passes each emitted string, unchanged, into a new StartSearchShops event.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function

internal class StartSearchShopsMapper : Function<String, StartSearchShops> {
  companion object {
    val INSTANCE = StartSearchShopsMapper()
  }
  override fun apply(t: String): StartSearchShops {
    return StartSearchShops(t)
  }
}
