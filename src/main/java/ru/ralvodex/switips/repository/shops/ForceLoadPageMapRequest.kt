/*
 * Passes a request parameter map to the API's getShops2 call and returns the result untyped as
 * Any.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Function

class ForceLoadPageMapRequest(val repository: ShopRepositoryImpl) : Function<Map<String, String>, Any> {

  override fun apply(request: Map<String, String>): Any {
    return repository.api.getShops2(request)
  }
}
