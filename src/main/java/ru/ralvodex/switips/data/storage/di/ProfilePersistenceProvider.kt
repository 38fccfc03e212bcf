/*
 * Implements javax.inject Provider for ProfilePersistence by delegating every get() call to the
 * injected AppDatabase.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence

class ProfilePersistenceProvider
@Inject
constructor(private val roomDatabase: AppDatabase): Provider<ProfilePersistence> {
  // Holds no state of its own, so instance reuse depends on AppDatabase.
  override fun get(): ProfilePersistence {
    return roomDatabase.profilePersistence()
  }
}
