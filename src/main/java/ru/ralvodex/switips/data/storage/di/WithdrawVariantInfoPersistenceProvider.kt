/*
 * Supplies WithdrawVariantInfoPersistence through a javax.inject Provider, sourced from the
 * AppDatabase passed in by the injector.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.WithdrawVariantInfoPersistence

class WithdrawVariantInfoPersistenceProvider
@Inject
constructor(private val room: AppDatabase): Provider<WithdrawVariantInfoPersistence> {
  // The accessor used is withdrawPersistencePersistence, whose name does not match the returned
  // type, so searches by type name will miss it.
  override fun get(): WithdrawVariantInfoPersistence {
    return room.withdrawPersistencePersistence()
  }
}
