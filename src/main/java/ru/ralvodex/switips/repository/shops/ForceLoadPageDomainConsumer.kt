/*
 * Converts stored shops to domain shops with the repository's Moshi instance and publishes the
 * converted list on the shops-updated relay.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Consumer
import ru.ralvodex.base.ui.core.util.shopStorageToDomain
import ru.ralvodex.switips.data.storage.entities.ShopSM

class ForceLoadPageDomainConsumer(val parent: ForceLoadPageFallback) : Consumer<List<ShopSM>> {

  override fun accept(it: List<ShopSM>) {

    val moshi = parent.repository.moshi

    parent.repository.shopsUpdatedRelay.accept(it.map { shopStorageToDomain(it, moshi) })
  }
}
