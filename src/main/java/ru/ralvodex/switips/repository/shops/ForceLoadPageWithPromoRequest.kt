/*
 * Logs the outgoing promo request map at debug level, then calls the API's getShops2 with that
 * same map.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Function
import timber.log.Timber

class ForceLoadPageWithPromoRequest(val repository: ShopRepositoryImpl) : Function<Map<String, String>, Any> {

  override fun apply(request: Map<String, String>): Any {

    Timber.d("shop promo request $request")
    return repository.api.getShops2(request)
  }
}
