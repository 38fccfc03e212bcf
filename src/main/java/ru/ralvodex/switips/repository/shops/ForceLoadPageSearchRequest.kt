/*
 * Calls the API's getShops2 with the search request map, giving the search chain its network step.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Function

class ForceLoadPageSearchRequest(val parent: ForceLoadPageSearch) : Function<Map<String, String>, Any> {
  override fun apply(request: Map<String, String>): Any {
    return parent.repository.api.getShops2(request)
  }
}
