/*
 * Maps every Unit event to the single OpenSearch value, ignoring its input.
 */
package ru.ralvodex.switips.ui.shops

import kotlin.Unit

internal object CreateIntents31 : io.reactivex.functions.Function<Unit, OpenSearch> {
  override fun apply(u: Unit): OpenSearch {
    return OpenSearch
  }
}
