/*
 * Turns every LceStateGeneric emission, whatever its loading flag, content or error, into a new
 * LoadCitiesLocation event; the state itself is dropped.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric

internal class LoadCitiesLocationMapper : Function<LceStateGeneric<*, *>, LoadCitiesLocation> {
  companion object {
    val INSTANCE = LoadCitiesLocationMapper()
  }
  override fun apply(t: LceStateGeneric<*, *>): LoadCitiesLocation {
    return LoadCitiesLocation()
  }

}
