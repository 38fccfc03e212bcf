/*
 * Calls the repository's fetchPromo for a single shop and exposes the result as an Observable, so
 * the enclosing flatMap can merge one stream per shop.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.domain.entities.shops.Shop

class ForceLoadPageWithPromoPartnerFetch(val parent: ForceLoadPageWithPromoFlatten) : Function<Shop, ObservableSource<PartnerWithPromo>> {

  override fun apply(partner: Shop): ObservableSource<PartnerWithPromo> {
    return parent.repository.fetchPromo(partner).toObservable()
  }
}
