/*
 * Supplies ShopPersistence to injection points by forwarding each get() call to the injected
 * AppDatabase.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.ShopPersistence

class ShopPersistenceProvider
@Inject
constructor(private val roomDatabase: AppDatabase): Provider<ShopPersistence> {
  // Nothing is cached here, so every call reaches roomDatabase again.
  override fun get(): ShopPersistence {
    return roomDatabase.shopPersistence()
  }
}
