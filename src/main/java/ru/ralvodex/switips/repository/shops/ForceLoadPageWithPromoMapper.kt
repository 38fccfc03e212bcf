/*
 * Maps an API shops response to domain shop models with shopsToDomainModels for the promo
 * page-load chain.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Function
import ru.ralvodex.base.ui.core.util.shopsToDomainModels
import ru.ralvodex.switips.data.network.models.ShopsResponseNM

object ForceLoadPageWithPromoMapper : Function<ShopsResponseNM, Any> {

  override fun apply(it: ShopsResponseNM): Any {
    return shopsToDomainModels(it)
  }
}
