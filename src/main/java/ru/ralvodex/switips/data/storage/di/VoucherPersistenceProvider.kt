/*
 * Provides VoucherPersistence to javax.inject consumers, fetching it from the injected AppDatabase
 * on each get() call.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.VoucherPersistence

class VoucherPersistenceProvider
@Inject
constructor(private val roomDatabase: AppDatabase): Provider<VoucherPersistence> {
  // This class stores nothing, so instance reuse is left to AppDatabase.
  override fun get(): VoucherPersistence {
    return roomDatabase.voucherPersistence()
  }
}
