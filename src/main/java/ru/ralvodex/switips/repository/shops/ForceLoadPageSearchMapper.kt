/*
 * Converts an API shops response into domain models via shopsToDomainModels for the search chain's
 * map step.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Function
import ru.ralvodex.base.ui.core.util.shopsToDomainModels
import ru.ralvodex.switips.data.network.models.ShopsResponseNM

object ForceLoadPageSearchMapper : Function<ShopsResponseNM, Any> {
  override fun apply(it: ShopsResponseNM): Any {
    return shopsToDomainModels(it)
  }
}
