/*
 * Maps each Unit emission to the single ClearedData object, so every input yields the same
 * instance.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function

internal class ClearDataMapper : Function<Unit, ClearedData> {
  companion object {
    val INSTANCE = ClearDataMapper()
  }
  override fun apply(t: Unit): ClearedData {
    return ClearedData
  }
}
