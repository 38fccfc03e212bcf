/*
 * Error handler for a page load: on a no-connection error it reads the same page, size and filter
 * from local shop persistence.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

class ForceLoadPageFallback(
  val repository: ShopRepositoryImpl,
  val page: Int,
  val pageSize: Int,
  val filter: ShopsFilter) : Function<Throwable, Any> {

  override fun apply(error: Throwable): Any {

    // Only the offline case falls back to persistence; any other error is rethrown, so the stream
    // still fails.
    if (error is NetworkError.ConnectivityError.NoConnection) {
      return repository.shopPersistence.page(page, pageSize, filter)
        .doOnSuccess(ForceLoadPageDomainConsumer(this))
        .blockingGet()
    } else {
      throw error
    }
  }
}
