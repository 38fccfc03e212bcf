/*
 * Fetches the promo for every shop, merging the per-shop results with flatMap into one list;
 * merged order may differ from input order.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.Shop

class ForceLoadPageWithPromoFlatten(val repository: ShopRepositoryImpl) : Function<List<Shop>, Any> {

  override fun apply(it: List<Shop>): Any {

    return Observable.fromIterable(it)
      .flatMap(ForceLoadPageWithPromoPartnerFetch(this))
      .toList()
  }
}
