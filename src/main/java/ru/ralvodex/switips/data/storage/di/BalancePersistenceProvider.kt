/*
 * Gives Toothpick the BalancePersistence that the injected AppDatabase returns, asking the
 * database again on every get call.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.BalancePersistence

class BalancePersistenceProvider(@JvmField val roomDatabase: AppDatabase) : Provider<BalancePersistence> {
    override fun get(): BalancePersistence = roomDatabase.balancePersistence()
}
