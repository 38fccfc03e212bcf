package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.Shop

class ForceLoadPageWithPromoPartnerFetch(val parent: ForceLoadPageWithPromoFlatten) : Function<Shop, Any> {

  /**
   * Runs once per shop from the flatten step and returns fetchPromo's result.
   */
  override fun apply(partner: Shop): Any {
    return parent.repository.fetchPromo(partner)
  }
}
