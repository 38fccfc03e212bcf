package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.Shop

class ForceLoadPageSearchPartnerFetch(val parent: ForceLoadPageSearchFlatten) : Function<Shop, Any> {
  override fun apply(partner: Shop): Any {
    // Reaches the repository through the ForceLoadPageSearch that owns the flatten step.
    return parent.parent.repository.fetchPromo(partner)
  }
}
