/*
 * Runs a shop search for one page synchronously: the filter and query become a paged request map,
 * the API is called, and the response is mapped to domain shops.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

class ForceLoadPageSearch(
  val repository: ShopRepositoryImpl,
  val page: Int,
  val pageSize: Int,
  val query: String) : Function<ShopsFilter, Any> {

  override fun apply(filter: ShopsFilter): Any {

    // The cast requires the mapper to be ShopsFilterMapperImpl, or a ClassCastException is thrown;
    // blockingGet blocks until the chain succeeds or errors.
    return (repository.shopsFilterMapper as ShopsFilterMapperImpl)
      .toPagedNetworkModelMap(filter, page, pageSize, query)
      .flatMap(ForceLoadPageSearchRequest(this))
      .map { ForceLoadPageSearchMapper.apply(it) }
      // Partner promo
      .flatMap(ForceLoadPageSearchFlatten(this))
      .doOnSuccess(ForceLoadPageSearchLog(this))
      .doOnError(ForceLoadPageSearchError)
      .blockingGet()
  }
}
