/*
 * Logs how many promo shops arrived and pushes the list onto the repository's partners-with-promo
 * relay for observers.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Consumer
import ru.ralvodex.switips.domain.entities.shops.Shop
import timber.log.Timber

class ForceLoadPageWithPromoLog(val repository: ShopRepositoryImpl) : Consumer<List<Shop>> {

  override fun accept(it: List<Shop>) {

    Timber.d("""itemsize = ${it.size}""")
    repository.partnersWithPromoRelay.accept(it)
  }
}
