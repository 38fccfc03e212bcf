/*
 * For one shop, reaches the repository through the flatten step and its parent search, calls
 * fetchPromo, and wraps the result as an Observable for flatMap to merge.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.domain.entities.shops.Shop

class ForceLoadPageSearchPartnerFetch(val parent: ForceLoadPageSearchFlatten) : Function<Shop, ObservableSource<PartnerWithPromo>> {
  override fun apply(partner: Shop): ObservableSource<PartnerWithPromo> {
    return parent.parent.repository.fetchPromo(partner).toObservable()
  }
}
