/*
 * Hands out OrderTrackingPersistence to javax.inject consumers by asking the injected AppDatabase
 * for it whenever get() is called.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.OrderTrackingPersistence

class OrderTrackingPersistenceProvider
@Inject
constructor(private val roomDatabase: AppDatabase): Provider<OrderTrackingPersistence> {
  // Nothing is cached here, so each call goes back to roomDatabase.
  override fun get(): OrderTrackingPersistence {
    return roomDatabase.orderTrackingPersistence()
  }
}
