/*
 * Saves a network shops response by upserting the storage form of each shop, then publishes domain
 * models on the shops-updated relay.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Consumer
import ru.ralvodex.base.ui.core.util.shopNmToStorage
import ru.ralvodex.base.ui.core.util.shopsToDomainModels
import ru.ralvodex.switips.data.network.models.ShopsResponseNM

class ForceLoadPageStore(val repository: ShopRepositoryImpl) : Consumer<ShopsResponseNM> {

  override fun accept(response: ShopsResponseNM) {

    val moshi = repository.moshi
    // A null shop list becomes empty, so the upsert receives an empty list instead of failing.
    val storable = response.shops.orEmpty().map { shopNmToStorage(it, moshi) }

    repository.shopPersistence.insertOrUpdate(storable)
    repository.shopsUpdatedRelay.accept(shopsToDomainModels(response))
  }
}
