/*
 * Success hook of the search chain: logs the result size and publishes the list on the
 * partners-with-promo relay.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Consumer
import ru.ralvodex.switips.domain.entities.shops.Shop
import timber.log.Timber

class ForceLoadPageSearchLog(val parent: ForceLoadPageSearch) : Consumer<List<Shop>> {
  override fun accept(it: List<Shop>) {
    Timber.d("""itemsize = ${it.size}""")
    parent.repository.partnersWithPromoRelay.accept(it)
  }
}
