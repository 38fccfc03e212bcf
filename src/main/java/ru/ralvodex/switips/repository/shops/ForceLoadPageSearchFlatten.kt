/*
 * Starts one promo fetch per shop and merges them with flatMap into a single list, so result order
 * can differ from input order.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.Shop

class ForceLoadPageSearchFlatten(val parent: ForceLoadPageSearch) : Function<List<Shop>, Any> {
  override fun apply(it: List<Shop>): Any {
    return Observable.fromIterable(it)
      .flatMap(ForceLoadPageSearchPartnerFetch(this))
      .toList()
  }
}
