/*
 * Exposes PromotionPersistence through a javax.inject Provider, taking it from the AppDatabase
 * that the injector supplies to the constructor.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.PromotionPersistence

class PromotionPersistenceProvider
@Inject
constructor(private val roomDatabase: AppDatabase): Provider<PromotionPersistence> {
  // Each call delegates straight to roomDatabase, with no caching here.
  override fun get(): PromotionPersistence {
    return roomDatabase.promotionPersistence()
  }
}
